/*
 * Carries the output settings that HWVideoRecorder reads, on its own thread, when it opens the
 * encoder and muxer. The public fields are not checked, so values pass through as given.
 */
package com.tencent.mobileqq.richmedia.mediacodec.encoder;

/** What HWVideoRecorder writes: the output file, the frame size, bit rate, key-frame interval and orientation. */
public class EncodeConfig
{
  public String outputPath;
  public int width;
  public int height;
  public int bitRate;
  /**
   * Seconds between key frames, passed as KEY_I_FRAME_INTERVAL.
   */
  public int iFrameInterval;
  /** True when a file is re-encoded, false for frames recorded live. */
  public boolean reencode;
  /**
   * Degrees handed to MediaMuxer.setOrientationHint, which accepts 0, 90, 180 or 270.
   */
  public int orientation;
  /**
   * Defaults to true; the constructor leaves it as is.
   */
  public boolean needAudio = true;

  public EncodeConfig(String outputPath, int width, int height, int bitRate, int iFrameInterval, boolean reencode, int orientation)
  {
    this.outputPath = outputPath;
    this.width = width;
    this.height = height;
    this.bitRate = bitRate;
    this.iFrameInterval = iFrameInterval;
    this.reencode = reencode;
    this.orientation = orientation;
  }
}
