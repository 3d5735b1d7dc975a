/*
 * The callback a GuideVideoHandler calls when its player reports an error.
 */
package com.tencent.mobileqq.activity.registerGuideLogin;

/** Told when the guide video fails, and of its progress. */
public interface GuideVideoHandler$GuideVideoCallBack
{
  void onVideoError();

  void onVideoEvent(int percent, Object obj);
}
