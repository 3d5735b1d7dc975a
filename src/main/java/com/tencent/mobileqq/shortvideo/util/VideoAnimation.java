/*
 * One static helper that fades a view with its ViewPropertyAnimator.
 */
package com.tencent.mobileqq.shortvideo.util;

import android.view.View;

/** The short-video screens' fades. */
public class VideoAnimation
{
  /** Fades view in (show) or out over durationMs; a faded-out view ends gone. */
  public static void animateAlpha(final View view, final boolean show, int durationMs)
  {
    if (view == null) {
      return;
    }
    // Cancelling a running fade first keeps an old fade-out's end action, which does not run on
    // cancel, from hiding the view after a new fade-in.
    view.animate().cancel();
    if (show)
    {
      // A fade-in always starts from fully transparent, even when the view was already partly
      // visible.
      view.setAlpha(0.0F);
      view.setVisibility(View.VISIBLE);
    }
    view.animate().alpha(show ? 1.0F : 0.0F).setDuration(durationMs).withEndAction(new Runnable()
    {
      @Override
      public void run()
      {
        if (!show) {
          view.setVisibility(View.GONE);
        }
      }
    }).start();
  }
}
