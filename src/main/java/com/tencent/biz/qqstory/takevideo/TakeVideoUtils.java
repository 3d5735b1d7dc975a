/*
 * Static helpers for the capture screens.
 */
package com.tencent.biz.qqstory.takevideo;

import android.view.View;

/** Helpers of the capture screens. */
public class TakeVideoUtils
{
  /** Whether the screen point (x, y) is on the view. */
  public static boolean isPointInView(View view, int x, int y)
  {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // Bounds are half-open: a view 100 wide at screen x 20 covers x 20 through 119, and x 120 is
    // outside.
    return (x >= location[0]) && (x < location[0] + view.getWidth()) && (y >= location[1]) && (y < location[1] + view.getHeight());
  }
}
