/*
 * Reads the beauty and sharp-face levels from the app's default shared preferences under two
 * public keys, with defaults when no value has been stored yet. The getters are static, so callers
 * read them without an instance of the tab.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.preference.PreferenceManager;

import com.tencent.common.app.BaseApplicationImpl;

/**
 * The capture panel's advanced tab: the beauty and sharp-face levels the user chose, kept in the
 * preferences and applied by the capture screens when the camera opens or switches.
 */
public class AdvancedProviderView
  extends ProviderView
{
  public static final String KEY_BEAUTY_LEVEL = "capture_beauty_level";
  public static final String KEY_SHARP_FACE_LEVEL = "capture_sharp_face_level";

  public AdvancedProviderView(Context context)
  {
    super(context);
  }

  /** The beauty level, 0 (off) to 100; 50 until the user sets one. */
  public static int getBeautyLevel()
  {
    // The preference is read on each call, so a level saved since the last call is seen at once.
    return PreferenceManager.getDefaultSharedPreferences(BaseApplicationImpl.getContext()).getInt(KEY_BEAUTY_LEVEL, 50);
  }

  /** The sharp-face level, -1 (off) to 100; off until the user sets one. */
  public static int getSharpFaceLevel()
  {
    return PreferenceManager.getDefaultSharedPreferences(BaseApplicationImpl.getContext()).getInt(KEY_SHARP_FACE_LEVEL, -1);
  }
}
