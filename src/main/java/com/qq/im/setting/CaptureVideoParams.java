package com.qq.im.setting;

/** How the capture screen records video: audio on or off, which camera, which capture mode. Made by CaptureVideoParams$CaptureVideoParamsBuilder. */
public class CaptureVideoParams
{
  public boolean recordAudio;
  public boolean useFrontCamera;
  public int captureMode;
}
