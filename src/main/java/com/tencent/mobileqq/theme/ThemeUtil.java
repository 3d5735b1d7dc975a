/*
 * Every public method ends in themeId, which reads the id from the preferences on each call, so a
 * value written there is seen at once. getCurrentThemeInfo wraps the same id in a Bundle under the
 * same key. prefs uses the runtime's application when both are present, and otherwise the
 * process-wide context.
 */
package com.tencent.mobileqq.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.AppRuntime;

/**
 * The app's theme: one id kept in SharedPreferences ("theme", key "themeId"), the default theme
 * "1000" unless set; the night theme is the night mode. The boolean parameters of the callers
 * ask for a fresh read; SharedPreferences already give the stored value each time.
 */
public class ThemeUtil
{
  public static final String PREFS_NAME = "theme";
  public static final String KEY_THEME_ID = "themeId";
  public static final String DEFAULT_THEME_ID = "1000";
  public static final String NIGHT_THEME_ID = "1001";

  private static SharedPreferences prefs(AppRuntime app)
  {
    // Either context opens the same private preferences file, so passing null changes only which
    // context opens it.
    Context context = (app != null) && (app.getApplication() != null) ? app.getApplication() : BaseApplicationImpl.getContext();
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  private static String themeId(AppRuntime app)
  {
    return prefs(app).getString(KEY_THEME_ID, DEFAULT_THEME_ID);
  }

  public static String getCurrentThemeId()
  {
    return themeId(null);
  }

  public static Bundle getCurrentThemeInfo()
  {
    Bundle info = new Bundle();
    info.putString(KEY_THEME_ID, themeId(null));
    return info;
  }

  /** Whether the theme given (the current one when null) is the night theme. */
  public static boolean isNowThemeIsNight(AppRuntime app, boolean reload, String themeId)
  {
    // A given id is compared as it is, without reading preferences: isNowThemeIsNight(app, false,
    // "1001") is true whatever is stored.
    if (themeId == null) {
      themeId = themeId(app);
    }
    return NIGHT_THEME_ID.equals(themeId);
  }

  public static boolean isInNightMode(AppRuntime app)
  {
    return isNowThemeIsNight(app, false, null);
  }

  public static boolean isNowThemeIsDefaultCache(AppRuntime app, boolean reload)
  {
    // Only an exact "1000" counts, and a theme id that was never stored reads as "1000", so an
    // unset theme counts as the default.
    return DEFAULT_THEME_ID.equals(themeId(app));
  }
}
