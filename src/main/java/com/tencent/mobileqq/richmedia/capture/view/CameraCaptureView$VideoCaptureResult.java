/*
 * Filled by stopRecord: the path and frame count from the recording, the duration from uptime
 * since start, the size from the capture params and the camera from the view's selection.
 */
package com.tencent.mobileqq.richmedia.capture.view;

/** A video a CameraCaptureView recorded: the mp4 file (and a separate audio file where the sound is not in it), how many frames the camera gave while recording, its length and size. */
public class CameraCaptureView$VideoCaptureResult
{
  public String videoMp4FilePath;
  public String audioDataFilePath;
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
