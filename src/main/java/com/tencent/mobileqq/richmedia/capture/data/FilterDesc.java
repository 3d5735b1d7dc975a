/*
 * A plain value holder for one filter, filled by the constructor. The bundle is set separately,
 * and getResFold joins a base path with the relative folder name.
 */
package com.tencent.mobileqq.richmedia.capture.data;

import android.os.Bundle;

import java.io.File;

/** A capture filter: its id (effect type), sub id, name, resource folder and its start arguments. */
public class FilterDesc
{
  public int id;
  public int subId;
  public String name;
  public String resFold;
  public Bundle bundle;

  public FilterDesc(int id, int subId, String name, String resFold)
  {
    this.id = id;
    this.subId = subId;
    this.name = name;
    this.resFold = resFold;
  }

  /** The folder of the filter's resources under resPath. */
  public String getResFold(String resPath)
  {
    // For example, resPath /sdcard/res and resFold beauty give /sdcard/res/beauty where the
    // separator is /.
    return resPath + File.separator + this.resFold;
  }

  @Override
  public String toString()
  {
    return "FilterDesc{" + this.id + "," + this.name + "}";
  }
}
