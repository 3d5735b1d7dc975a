package com.tencent.mobileqq.pic;

/** Settings of picture loading. */
public class PicContants
{
  /** Pictures load by themselves on a mobile network too. */
  public static boolean autoDownloadAlways;
}
