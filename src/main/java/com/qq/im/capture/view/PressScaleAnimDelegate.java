/*
 * Plays a one-shot press animation by running ObjectAnimators on scaleX and scaleY together in one
 * AnimatorSet, over the given duration.
 */
package com.qq.im.capture.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The press feedback of the capture buttons: the view shrinks to 80 % and comes back. */
public class PressScaleAnimDelegate
{
  public static void playPressAnim(View view, long duration, Animator.AnimatorListener listener)
  {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.8F, 1.0F), ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.8F, 1.0F));
    set.setDuration(duration);
    // The listener is optional; a null one is simply not added.
    if (listener != null) {
      set.addListener(listener);
    }
    set.start();
  }
}
