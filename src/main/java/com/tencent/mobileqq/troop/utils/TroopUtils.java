/*
 * Static helpers for group screens; tintDrawable recolours icons with a colour filter.
 */
package com.tencent.mobileqq.troop.utils;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Helpers of the group screens. */
public class TroopUtils
{
  /** A copy of the drawable drawn in the colour given (the original keeps its own colour). */
  public static Drawable tintDrawable(Resources res, int color, Drawable drawable)
  {
    // newDrawable gives a separate instance, and mutate keeps the filter off other users of the
    // same state. Without a constant state, the given drawable itself is tinted.
    Drawable d = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable(res).mutate() : drawable.mutate();
    // SRC_IN keeps the drawable's shape and transparency and paints it in color.
    d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    return d;
  }
}
