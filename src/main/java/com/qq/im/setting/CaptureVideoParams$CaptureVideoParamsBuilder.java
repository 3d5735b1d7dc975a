package com.qq.im.setting;

/** Builds a CaptureVideoParams setter by setter. */
public class CaptureVideoParams$CaptureVideoParamsBuilder
{
  private final CaptureVideoParams params = new CaptureVideoParams();

  public CaptureVideoParams$CaptureVideoParamsBuilder setRecordAudio(boolean recordAudio)
  {
    this.params.recordAudio = recordAudio;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setUseFrontCamera(boolean useFrontCamera)
  {
    this.params.useFrontCamera = useFrontCamera;
    return this;
  }

  public CaptureVideoParams$CaptureVideoParamsBuilder setCaptureMode(int captureMode)
  {
    this.params.captureMode = captureMode;
    return this;
  }

  public CaptureVideoParams build()
  {
    return this.params;
  }
}
