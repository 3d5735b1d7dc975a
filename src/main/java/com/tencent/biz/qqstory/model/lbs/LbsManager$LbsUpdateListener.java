/*
 * Told on the main thread after each requestLocation; success is false exactly when the location
 * is null.
 */
package com.tencent.biz.qqstory.model.lbs;

public interface LbsManager$LbsUpdateListener
{
  void onLbsUpdate(boolean success, BasicLocation location);
}
