/*
 * Declares four callbacks a scrolling view may send: position changes, touch scrolling, release
 * with a velocity, and the start of a fling.
 */
package com.tencent.mobileqq.widget;

import android.view.View;

/** The raw scroll callbacks of a scrolling view. */
public interface ScrollListener
{
  void onScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

  void onTouchScroll(View view, int touch);

  void onScrollReleased(View view, float decrease, float velocity);

  void onScrollFlingStart(View view, float increaseX, float increaseY);
}
