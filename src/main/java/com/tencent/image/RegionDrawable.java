/*
 * Wraps a bitmap that came from the cache or from a finished load. URLDrawable passes Resources
 * that are null when no application context is set.
 */
package com.tencent.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** The drawable a decoded image becomes once URLDrawable has loaded it; getBitmap gives the decoded bitmap. */
public class RegionDrawable
  extends BitmapDrawable
{
  public RegionDrawable(Resources res, Bitmap bitmap)
  {
    super(res, bitmap);
  }
}
