/*
 * BitmapDrawable subclass adding no behaviour; the parent takes its density from res and draws the
 * given bitmap.
 */
package com.tencent.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap drawable of the app's skinnable resources; getBitmap gives its bitmap. */
public class SkinnableBitmapDrawable
  extends BitmapDrawable
{
  public SkinnableBitmapDrawable(Resources res, Bitmap bitmap)
  {
    super(res, bitmap);
  }
}
