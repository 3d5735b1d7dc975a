/*
 * Declares what a gallery needs from each image: thumbnail size and rectangle, the drawable to
 * draw, whether it can be shown as thumbnail or not, and its orientation.
 */
package com.tencent.common.galleryactivity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** An image a gallery shows: its thumbnail size and place, what to draw, and its orientation. */
public abstract class GalleryImage
{
  public abstract int getThumbWidth();

  public abstract int getThumbHeight();

  public abstract Drawable getDisplayDrawable();

  public abstract Rect getThumbRect();

  public abstract boolean canShow(boolean thumb);

  public abstract int getOrientation();
}
