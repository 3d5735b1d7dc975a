/*
 * Mutable frame geometry that RMVideoStateMgr keeps as its clip spec and fills through
 * fitClipWidth or fitClipHeight; every field starts at 0.
 */
package com.tencent.mobileqq.activity.richmedia.state;

/**
 * How a recorded frame is cut and sized: the camera's video size, the crop taken from it, the clip
 * and display sizes, the encoder's output size and the rotation.
 */
public class RMVideoClipSpec
{
  public int videoWidth;
  public int videoHeight;
  public int cropX;
  public int cropY;
  public int cropWidth;
  public int cropHeight;
  public int clipWidth;
  public int clipHeight;
  public int dstWidth;
  public int dstHeight;
  public int outputWidth;
  public int outputHeight;
  public int rotation;

  @Override
  public String toString()
  {
    // Prints every field on one line for logs, for example video=1280x720, crop=0,16 720x720.
    return "RMVideoClipSpec[video=" + this.videoWidth + "x" + this.videoHeight + ", crop=" + this.cropX + "," + this.cropY + " "
      + this.cropWidth + "x" + this.cropHeight + ", clip=" + this.clipWidth + "x" + this.clipHeight + ", dst=" + this.dstWidth
      + "x" + this.dstHeight + ", output=" + this.outputWidth + "x" + this.outputHeight + ", rotation=" + this.rotation + "]";
  }
}
