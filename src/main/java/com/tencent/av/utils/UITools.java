/*
 * Logs only when colour-level logging is on, scales dp by screen density, and keeps the
 * effect-guide flags in a SharedPreferences file per account. Each flag call opens the file named
 * by the prefix plus the account, so accounts never share flags.
 */
package com.tencent.av.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;

/**
 * Video-call UI helpers: logging, dp to px, and the effect guide's stored flags (per account:
 * whether the effect setting button is on, whether its guide was already shown).
 */
public class UITools
{
  private static final String PREFS_PREFIX = "av_effect_setting_";
  private static final String KEY_SETTING_BTN_ENABLED = "effect_setting_btn_enabled";
  private static final String KEY_GUIDE_SHOWN = "effect_guide_shown";

  public static void log(String tag, String msg)
  {
    if (QLog.isColorLevel()) {
      QLog.d(tag, QLog.CLR, msg);
    }
  }

  public static float dpToPx(Context context, float dp)
  {
    // For example, 16 dp at density 3.0 gives 48 px.
    return dp * context.getResources().getDisplayMetrics().density;
  }

  private static SharedPreferences prefs(AppRuntime app)
  {
    return app.getApplication().getSharedPreferences(PREFS_PREFIX + app.getAccount(), Context.MODE_PRIVATE);
  }

  public static boolean isEffectSettingBtnEnabled(AppRuntime app)
  {
    // Defaults to true, so the button shows until false is stored.
    return prefs(app).getBoolean(KEY_SETTING_BTN_ENABLED, true);
  }

  public static boolean canShowEffectGuide(AppRuntime app)
  {
    return !prefs(app).getBoolean(KEY_GUIDE_SHOWN, false);
  }

  public static void markEffectGuideShown(AppRuntime app)
  {
    // apply writes to disk in the background, but the in-memory preferences change at once, so
    // canShowEffectGuide returns false right after.
    prefs(app).edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
  }
}
