/*
 * Remembers what a pending theme request asked for, so its result can be reported with the
 * caller's ids and extra object.
 */
package com.qq.im.profile;

public class PickedVideoDataProxy$RequestParam
{
  public Object extra;
  public long requestId = -1L;
  public int themeId = -1;
  public int type = 0;
  public String uin;
  /**
   * Stays -1 unless onDistiVideoResult sets it to the id that updateCollection returned.
   */
  public long transId = -1L;
  
  public PickedVideoDataProxy$RequestParam(int paramInt1, int paramInt2, String paramString, Object paramObject, long paramLong)
  {
    this.type = paramInt1;
    this.themeId = paramInt2;
    this.uin = paramString;
    this.requestId = paramLong;
    this.extra = paramObject;
  }
}
