/*
 * Filled by the view after the file is written. The size comes from the photo params for camera
 * JPEGs and from the preview frame for the fallback.
 */
package com.tencent.mobileqq.richmedia.capture.view;

/** A photo a CameraCaptureView took: the JPEG file, its size, and the camera that took it (1 front, 2 back). */
public class CameraCaptureView$PhotoCaptureResult
{
  public String filePath;
  public int width;
  public int height;
  public int cameraType;

  @Override
  public String toString()
  {
    return "PhotoCaptureResult{" + this.filePath + ", " + this.width + "x" + this.height + ", camera " + this.cameraType + "}";
  }
}
