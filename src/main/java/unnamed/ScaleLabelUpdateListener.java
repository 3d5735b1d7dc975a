/*
 * Animator listener that shows the current scale plus delta times the animated value, formatted
 * with the bar's format and an x suffix.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.widget.SweetSeekBar;

/** Counts SweetSeekBar's zoom label from the current zoom towards the selected tick's. */
public class ScaleLabelUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  private final SweetSeekBar bar;
  private final float delta;

  public ScaleLabelUpdateListener(SweetSeekBar bar, float delta)
  {
    this.bar = bar;
    this.delta = delta;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    // Example: current 1.0, delta 1.0 and animated value 0.5 give 1.5; the cast requires the
    // animator to produce Float values.
    float scale = SweetSeekBar.getCurrentScale(this.bar) + this.delta * (Float)animation.getAnimatedValue();
    SweetSeekBar.getTextAnimation(this.bar).showText(SweetSeekBar.getScaleFormat(this.bar).format(scale) + "x");
  }
}
