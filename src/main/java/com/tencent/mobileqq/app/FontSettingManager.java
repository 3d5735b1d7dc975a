/*
 * Multiplies the base size 16 by the system font scale on every call, e.g. scale 1.15 gives 18.4;
 * nothing is cached.
 */
package com.tencent.mobileqq.app;

import com.tencent.common.app.BaseApplicationImpl;

/** The app's font size setting: the system's font scale as a text size (16 normal, 18 and up extra large). */
public class FontSettingManager
{
  public static float getFontScale()
  {
    return 16.0F * BaseApplicationImpl.getContext().getResources().getConfiguration().fontScale;
  }
}
