/*
 * Receives pixel distances from DovSwipeRefreshLayout's touch dispatch, including 0 when a drag
 * ends.
 */
package com.tencent.mobileqq.widget;

/** Told how far (pixels) the content is pulled down while the user drags to refresh. */
public interface DovSwipeRefreshLayout$OnSwipeListener
{
  void onSwipe(int distance);
}
