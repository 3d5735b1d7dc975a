package com.tencent.mobileqq.activity.contact.addcontact;

import unnamed.LinkedQQFriendListListener;

/** The new-friend list's name for a listener of LinkedQQFriendManager (see LinkedQQFriendListListener). */
public interface LinkedQQFriendManager$OnGetFriendListDoneListener
  extends LinkedQQFriendListListener
{
}
