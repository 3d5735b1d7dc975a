/*
 * Mutable static settings that the recorders read. Any class can change them, and every later
 * reader sees the change, so they act as process-wide configuration.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

/** The video encoding settings shared by the recorders and the publish entries (bit rates in bits per second). */
public class CodecParam
{
  public static int maxRate = 1200000;
  public static int minRate = 600000;
  /** The longest recording of the capture screens, in milliseconds. */
  public static int recordMaxTimeMs = 10000;
  /** The flow camera's longest recording, in milliseconds. */
  public static int maxRecordTime = 10000;
  /** Seconds between key frames. */
  public static final int I_FRAME_INTERVAL = 1;
  /** The camera's capture width and the width the video is scaled to (0 not scaled). */
  public static int captureWidth = 1280;
  public static int scaleWidth = 0;
  /** Audio: sample rate (Hz), channel mask (16 mono, 12 stereo) and PCM encoding (2 16-bit), as AudioRecord takes them. */
  public static int sampleRate = 44100;
  /**
   * This field and sampleRate, like audioChannelConfig and channelConfig, start equal but are
   * separate fields, so changing one leaves the other as it was.
   */
  public static int audioSampleRate = 44100;
  public static int channelConfig = 16;
  public static int audioChannelConfig = 16;
  public static int audioEncoding = 2;
}
