/*
 * Callbacks a settings bar makes to its host; the interface requires no order among them.
 */
package com.tencent.mobileqq.richmedia.capture.view;

/** Told what the beauty and camera settings bar sets: the beauty level, mirror and sharpness, and when it is closed. */
public interface BeautyBar$BeautyBarListener
{
  void setBeauty(int level);

  void onSettingChanged(boolean mirror, String sharpness);

  void onSettingsClosed();
}
