/*
 * Each frame's animated value is copied into the bar's anim scale and a redraw is asked for, so
 * the thumb is drawn that fraction of the way along its snap.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.widget.SweetSeekBar;

/** Moves SweetSeekBar's thumb along its snap as the animator runs from 0 to 1. */
public class SnapUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  private final SweetSeekBar bar;

  public SnapUpdateListener(SweetSeekBar bar)
  {
    this.bar = bar;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    // The cast assumes a float-valued animator; an int animator would throw ClassCastException.
    SweetSeekBar.setAnimScale(this.bar, (Float)animation.getAnimatedValue());
    this.bar.invalidate();
  }
}
