/*
 * Serializable bean for how a red dot is drawn. It holds one tab badge and a list of badges, both
 * RedTypeInfo, stored and returned by reference.
 */
package com.tencent.mobileqq.redtouch;

import java.io.Serializable;
import java.util.List;

/** How a red dot shows: the tab's badge and the list of badges. */
public class RedDisplayInfo implements Serializable
{
  private RedTypeInfo tabDisplayInfo;
  private List<RedTypeInfo> redTypeInfo;

  public RedTypeInfo getTabDisplayInfo()
  {
    return this.tabDisplayInfo;
  }

  public void setTabDisplayInfo(RedTypeInfo value)
  {
    this.tabDisplayInfo = value;
  }

  public List<RedTypeInfo> getRedTypeInfo()
  {
    return this.redTypeInfo;
  }

  /**
   * The list must be a Serializable implementation, such as ArrayList, for this object to
   * serialize.
   */
  public void setRedTypeInfo(List<RedTypeInfo> value)
  {
    this.redTypeInfo = value;
  }
}
