/*
 * Builds an animated drawable for a local image file, setting URLDrawable options so the same
 * placeholder shows while loading and after failure.
 */
package com.tencent.mobileqq.vas;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;

import java.io.File;

import mqq.app.AppRuntime;

/** Animated PNG stickers as URLDrawables. */
public class VasApngUtil
{
  /**
   * The APNG at path, shown with the loading drawable until it is read; key names it in the
   * memory cache, loops holds the play counts and extra goes with the request.
   */
  public static URLDrawable getApngURLDrawable(AppRuntime runtime, String path, String key, Drawable loading, int[] loops, String tag, Bundle extra)
  {
    URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
    options.mLoadingDrawable = loading;
    // The loading drawable doubles as the failed drawable, so a file that cannot be read keeps
    // showing the placeholder.
    options.mFailedDrawable = loading;
    options.mMemoryCacheKeySuffix = key;
    options.mPlayGifImage = true;
    options.mExtraInfo = extra;
    return URLDrawable.getDrawable(new File(path), options);
  }
}
