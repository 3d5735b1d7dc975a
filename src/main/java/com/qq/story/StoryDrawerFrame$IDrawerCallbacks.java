/*
 * Every method has an empty default, so a listener overrides only the calls it needs.
 * StoryDrawerFrame calls both sets in a fixed order. On open, the start calls come before the
 * panel is shown and the progress calls after it. On close, the progress calls come first and
 * onDrawerClosed last.
 */
package com.qq.story;

/**
 * Hears the story drawer. Its listeners were written against two sets of names (the frame's
 * onDrawerSlide/onDrawerStateChanged(int, boolean)/onDrawerScrolling/onDrawerStartOpen/
 * onDrawerClosed and the quick bar's onDrawerMoving/onDrawerOpenChanged/onDrawerStateChanged(int)/
 * exposeGuideBar/scrollToCurrentFeed); the drawer calls both, each listener takes the ones it has.
 */
public interface StoryDrawerFrame$IDrawerCallbacks
{
  /** The drawer moved: progress from 0 (closed) to 1 (open). */
  default void onDrawerSlide(int position, float progress) {}

  /**
   * Sent with the same values as onDrawerSlide, under the second set's name.
   */
  default void onDrawerMoving(int position, float progress) {}

  /** The drawer settled, open or closed. */
  default void onDrawerStateChanged(int position, boolean open) {}

  default void onDrawerOpenChanged(int position, boolean open) {}

  /** The drawer started to move. */
  default void onDrawerScrolling(int position) {}

  /**
   * Sent once on open, just after onDrawerScrolling.
   */
  default void onDrawerStateChanged(int position) {}

  /** The drawer starts to open. */
  default void onDrawerStartOpen(int position, int resId) {}

  default void exposeGuideBar(int position, int resId) {}

  /** The drawer is open: the list shows the current feed. */
  default void scrollToCurrentFeed(int position, int resId) {}

  default void onDrawerClosed(int position, int resId) {}
}
