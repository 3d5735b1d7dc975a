/*
 * Holds one RedDotInfo, read under the object's lock, and formats any RedDotInfo for logs. The
 * field is never assigned in this class, so getRedDotInfo returns null from here.
 */
package com.tencent.biz.TroopRedpoint;

import com.tencent.mobileqq.app.QQAppInterface;

import mqq.manager.Manager;

import tencent.im.oidb.cmd0x791.oidb_0x791$RedDotInfo;

/** Manager 69: the red dot of the story entry that the camera's tab shows, as last set; none at first. */
public class TroopRedTouchManager
  implements Manager
{
  private final QQAppInterface app;
  private oidb_0x791$RedDotInfo redDotInfo;

  public TroopRedTouchManager(QQAppInterface app)
  {
    this.app = app;
  }

  public synchronized oidb_0x791$RedDotInfo getRedDotInfo()
  {
    return this.redDotInfo;
  }

  public static String toDebugString(oidb_0x791$RedDotInfo info)
  {
    // Prints appid, number and the custom buffer as UTF-8 text; null prints "null".
    return info == null ? "null" : "appid=" + info.uint32_appid.get() + " number=" + info.uint32_number.get() + " text=" + info.str_custom_buffer.get().toStringUtf8();
  }

  public void onDestroy() {}
}
