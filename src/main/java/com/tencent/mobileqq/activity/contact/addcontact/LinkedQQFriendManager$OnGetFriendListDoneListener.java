package com.tencent.mobileqq.activity.contact.addcontact;

import unnamed.FriendListListener2;

/** The new-friend list's name for a listener of LinkedQQFriendManager (see FriendListListener2). */
public interface LinkedQQFriendManager$OnGetFriendListDoneListener
  extends FriendListListener2
{
}
