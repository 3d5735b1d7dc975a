/*
 * Drives the seek bar's fade alpha from an animator: each frame maps the animated fraction onto
 * 0..255, so 0.5 gives 127.5, and then invalidates the bar so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.widget.SweetSeekBar;

/** Fades SweetSeekBar's selected-tick highlight: alpha 255 times the animator's value. */
public class TickFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  private final SweetSeekBar bar;

  public TickFadeUpdateListener(SweetSeekBar bar)
  {
    this.bar = bar;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    SweetSeekBar.setFadeAlpha(this.bar, 255.0F * (Float)animation.getAnimatedValue());
    this.bar.invalidate();
  }
}
