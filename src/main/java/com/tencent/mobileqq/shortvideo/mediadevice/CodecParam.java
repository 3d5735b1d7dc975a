package com.tencent.mobileqq.shortvideo.mediadevice;

/** The video encoding settings shared by the recorders and the publish entries (bit rates in bits per second). */
public class CodecParam
{
  public static int maxRate = 1200000;
  public static int minRate = 600000;
  /** The longest recording of the capture screens, in milliseconds. */
  public static int recordMaxTimeMs = 10000;
}
