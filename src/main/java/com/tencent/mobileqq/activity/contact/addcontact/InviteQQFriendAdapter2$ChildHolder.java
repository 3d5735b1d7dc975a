/*
 * Caches one row's views and its friend, so a recycled row is rebound without looking its views up
 * again; InviteQQFriendAdapter2 fills only the name, nick and status fields.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.widget.RemarkModifyTextView;

/** A linked friend's row: face, linked-account nick, app nick and the action (add, chat or invite; the remark editor after an add). */
public class InviteQQFriendAdapter2$ChildHolder
{
  public ImageView avatar;
  public ImageView bothIcon;
  public ImageView addIcon;
  public ImageView editIcon;
  public ImageView messageIcon;
  public RemarkModifyTextView remarkView;
  public TextView extraText;
  public TextView nameText;
  public TextView dovNickText;
  public TextView statusText;
  public LinkedQQFriendManager$FriendInfo friend;
}
