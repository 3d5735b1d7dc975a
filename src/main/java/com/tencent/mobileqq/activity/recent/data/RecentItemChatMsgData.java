/*
 * Adds nothing to RecentBaseData; it is the concrete row type RecentAdapter creates for every
 * recent user.
 */
package com.tencent.mobileqq.activity.recent.data;

import com.tencent.mobileqq.activity.recent.RecentBaseData;
import com.tencent.mobileqq.data.RecentUser;

/** A recent-list row of a chat (a friend's or a group's conversation). */
public class RecentItemChatMsgData
  extends RecentBaseData
{
  public RecentItemChatMsgData(RecentUser user)
  {
    super(user);
  }
}
