/*
 * Public mutable fields read by whoever opens the photo editor; editable starts true and every
 * other field starts at false or 0 until set.
 */
package com.qq.im.setting;

/** How the photo editor opens a captured photo: the camera that took it, the edit mode, whether it may be edited or published, the entrance and business, and which panels show. Made by CapturePicParams$CapturePicParamsBuilder. */
public class CapturePicParams
{
  public int cameraId;
  public int editMode;
  public boolean editable = true;
  public boolean publishEnabled;
  public int entranceType;
  public int businessId;
  public boolean showFilter;
  public boolean showEffects;
}
