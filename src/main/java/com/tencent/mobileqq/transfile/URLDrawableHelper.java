package com.tencent.mobileqq.transfile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The drawables shown while a URL image loads and when it failed. */
public class URLDrawableHelper
{
  /** A plain gray while loading. */
  public static final Drawable defaultLoadingDrawable = new ColorDrawable(Color.rgb(0xe0, 0xe0, 0xe0));
  public static final Drawable PLACEHOLDER_DRAWABLE = defaultLoadingDrawable;

  /** A darker gray for an image that could not be loaded. */
  public static Drawable getFailedDrawable()
  {
    return new ColorDrawable(Color.rgb(0xa0, 0xa0, 0xa0));
  }
}
