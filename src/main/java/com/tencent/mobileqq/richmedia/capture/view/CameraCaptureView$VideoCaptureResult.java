package com.tencent.mobileqq.richmedia.capture.view;

/** A video a CameraCaptureView recorded: the mp4 file, how many frames the camera gave while recording, its length and size. */
public class CameraCaptureView$VideoCaptureResult
{
  public String videoMp4FilePath;
  public int videoFrameCount;
  public long duration;
  public int width;
  public int height;
  public int cameraType;

  @Override
  public String toString()
  {
    return "VideoCaptureResult{" + this.videoMp4FilePath + ", " + this.videoFrameCount + " frames, " + this.duration + "ms, " + this.width + "x" + this.height + "}";
  }
}
