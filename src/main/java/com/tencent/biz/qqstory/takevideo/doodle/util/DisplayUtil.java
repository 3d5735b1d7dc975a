/*
 * Pixel sizes taken from display metrics: a fixed handle size, and two screen heights, one with
 * the system's own areas and one without them.
 */
package com.tencent.biz.qqstory.takevideo.doodle.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Sizes of the display and of the doodle editor's handles.
 */
public class DisplayUtil
{
  /** The side of an item's drag handle, 24dp. */
  public static int getHandleSize()
  {
    // Uses the system's density, so no context is needed: density 3.0 gives 72 px and 1.5 gives
    // 36.
    return Math.round(24.0F * Resources.getSystem().getDisplayMetrics().density);
  }

  /** The screen's full height, including system bars. */
  public static int getScreenHeight(Context context)
  {
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
    return metrics.heightPixels;
  }

  /** The height the app may draw in. */
  public static int getDisplayHeight(Context context)
  {
    return context.getResources().getDisplayMetrics().heightPixels;
  }
}
