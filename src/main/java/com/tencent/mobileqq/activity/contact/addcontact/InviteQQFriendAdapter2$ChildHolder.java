package com.tencent.mobileqq.activity.contact.addcontact;

import android.widget.TextView;

/** A linked friend's row: the QQ nick, the app nick and the action (add, friends, invite). */
public class InviteQQFriendAdapter2$ChildHolder
{
  public TextView nameText;
  public TextView dovNickText;
  public TextView statusText;
  public LinkedQQFriendManager$FriendInfo friend;
}
