/*
 * Plain public fields with no validation; editable starts true, the other booleans start false,
 * and captureMode, entranceType, editMode and businessId start at 0.
 */
package com.qq.im.setting;

/** How the capture screen records video (audio on or off, which camera, which capture mode) and how the video editor opens it (entrance, edit mode, editable, publishable, business, panels). Made by CaptureVideoParams$CaptureVideoParamsBuilder. */
public class CaptureVideoParams
{
  public boolean recordAudio;
  public boolean useFrontCamera;
  public int captureMode;
  public int entranceType;
  public int editMode;
  public boolean editable = true;
  public boolean publishEnabled;
  public int businessId;
  public boolean showFilter;
  public boolean showEffects;
  public boolean showMusic;
}
