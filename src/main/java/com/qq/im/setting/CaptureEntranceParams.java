package com.qq.im.setting;

/** Where a capture was entered from: the edit type, the entrance and the capture type, with its video parameters. */
public class CaptureEntranceParams
{
  public int editType;
  public int entranceType;
  public int captureType;
  public CaptureVideoParams videoParams;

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

  public void setVideoParams(CaptureVideoParams videoParams)
  {
    this.videoParams = videoParams;
  }
}
