/*
 * Plain mutable settings that CameraCaptureView reads when it opens the camera and when it starts
 * recording. Sizes of 0 or less leave the camera's or recorder's own, and a maxDuration of 0 or
 * less sets no length limit. The setters only assign.
 */
package com.tencent.mobileqq.richmedia.capture.view;

/**
 * What a CameraCaptureView captures: the camera (1 front, 2 back; 0 keeps the view's), the preview,
 * photo and video sizes, the screen it shows on, the video quality, bit rate and length, and the
 * capture mode.
 */
public class CameraCaptureView$CaptureParam
{
  /**
   * Passed to the camera only when both preview sides are positive; the view then reads back the
   * size the camera actually uses.
   */
  public int previewWidth;
  public int previewHeight;
  /**
   * Also copied into the photo result's size when the camera returns JPEG data.
   */
  public int photoWidth;
  public int photoHeight;
  /**
   * Set on the recorder only when both sides are positive, and copied into the video result as its
   * size.
   */
  public int videoWidth;
  public int videoHeight;
  public int videoQuality;
  /** The longest video, in milliseconds. */
  public int maxDuration;
  public int encodeMode;
  public int captureMode;
  public int screenWidth;
  public int screenHeight;
  /** The video's bit rate (bits per second); 0 leaves the recorder's own. */
  public int videoBitrate;
  /**
   * Read only by setCaptureParam, so changing it later does not switch an open camera.
   */
  public int cameraType;

  public void setPreviewWidth(int previewWidth)
  {
    this.previewWidth = previewWidth;
  }

  public void setPreviewHeight(int previewHeight)
  {
    this.previewHeight = previewHeight;
  }

  public void setPhotoWidth(int photoWidth)
  {
    this.photoWidth = photoWidth;
  }

  public void setPhotoHeight(int photoHeight)
  {
    this.photoHeight = photoHeight;
  }

  public void setVideoWidth(int videoWidth)
  {
    this.videoWidth = videoWidth;
  }

  public void setVideoHeight(int videoHeight)
  {
    this.videoHeight = videoHeight;
  }

  public void setVideoQuality(int videoQuality)
  {
    this.videoQuality = videoQuality;
  }

  public void setMaxDuration(int maxDuration)
  {
    this.maxDuration = maxDuration;
  }

  public void setEncodeMode(int encodeMode)
  {
    this.encodeMode = encodeMode;
  }

  public void setCaptureMode(int captureMode)
  {
    this.captureMode = captureMode;
  }

  public void setScreenWidth(int screenWidth)
  {
    this.screenWidth = screenWidth;
  }

  public void setScreenHeight(int screenHeight)
  {
    this.screenHeight = screenHeight;
  }

  public void setVideoBitrate(int videoBitrate)
  {
    this.videoBitrate = videoBitrate;
  }

  public void setCameraType(int cameraType)
  {
    this.cameraType = cameraType;
  }
}
