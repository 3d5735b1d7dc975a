/*
 * Carries decoder settings as public mutable fields; the constructor fills all of them except
 * isLocal.
 */
package com.tencent.mobileqq.richmedia.mediacodec.videodecoder;

/** What a decoder reads: the input file, its speed, whether it loops or runs unpaced, and the time range (ms, 0 for all). */
public class DecodeConfig
{
  public String inputFilePath;
  public int speedType;
  public boolean repeat;
  public boolean noSleep;
  public long startTimeMs;
  public long endTimeMs;
  /**
   * The constructor does not set this, so it stays false until a caller assigns it.
   */
  public boolean isLocal;

  public DecodeConfig(String inputFilePath, int speedType, boolean repeat, boolean noSleep, long startTimeMs, long endTimeMs)
  {
    this.inputFilePath = inputFilePath;
    this.speedType = speedType;
    this.repeat = repeat;
    this.noSleep = noSleep;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
  }
}
