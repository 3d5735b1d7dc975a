/*
 * A plain holder filled by PendingReq.parseUndecideList.
 */
package com.qq.im.capture.friend.data;

/** One recent video of a requester: its vid (uuid) and cover url. */
public class PendingReq$RecentVideo
{
  public String uuid;
  public String url;
}
