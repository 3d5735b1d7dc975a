/*
 * A plain holder describing where a capture started. The three types are fixed at construction,
 * and the photo and video parameters stay null until their setters are called.
 */
package com.qq.im.setting;

/** Where a capture was entered from: the edit type, the entrance and the capture type, with its photo and video parameters. */
public class CaptureEntranceParams
{
  public int editType;
  public int entranceType;
  public int captureType;
  public CaptureVideoParams videoParams;
  public CapturePicParams picParams;

  public CaptureEntranceParams(int editType, int entranceType, int captureType)
  {
    this.editType = editType;
    this.entranceType = entranceType;
    this.captureType = captureType;
  }

  public int getEditType()
  {
    return editType;
  }

  public int getEntranceType()
  {
    return entranceType;
  }

  public void setPicParams(CapturePicParams picParams)
  {
    this.picParams = picParams;
  }

  public void setVideoParams(CaptureVideoParams videoParams)
  {
    this.videoParams = videoParams;
  }
}
