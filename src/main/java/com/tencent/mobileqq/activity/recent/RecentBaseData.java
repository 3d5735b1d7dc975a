/*
 * Holds one recent conversation's display values. update fills them from the contact and message
 * stores, and row builders read the fields directly. Until update runs, title and message are null
 * and the time and unread count are 0.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.utils.ContactUtils;

/** What a recent-list row shows of its conversation: the name, the last message as a summary line, its time, the unread count. */
public class RecentBaseData
{
  public final RecentUser user;
  public MessageRecord message;
  public String title;
  public final MsgSummary msgSummary = new MsgSummary();
  public long lastMsgTime;
  public int unreadNum;

  public RecentBaseData(RecentUser user)
  {
    this.user = user;
  }

  public String getRecentUin()
  {
    return this.user.uin;
  }

  public int getRecentType()
  {
    return this.user.type;
  }

  /** Reads the conversation's name, last message and unread count. */
  public void update(QQAppInterface app, Context context)
  {
    this.title = ContactUtils.getDisplayName(app, this.user.uin, this.user.type);
    MessageRecord last = app.getMessageFacade().getLastMessage(this.user.uin, this.user.type);
    // A returned record with id -1 stands for no message and is stored as null, so later reads
    // only check message for null.
    this.message = last.getId() == -1L ? null : last;
    // The later of the two times wins: a user time of 100 and a message time of 160 give 160. With
    // no message, the user's time is used.
    this.lastMsgTime = Math.max(this.user.lastmsgtime, this.message == null ? 0L : this.message.time);
    this.unreadNum = app.getMessageFacade().getUnreadCount(this.user.uin, this.user.type);
    this.msgSummary.reset();
    if (this.message != null) {
      this.msgSummary.content = this.message.msg;
    }
  }
}
