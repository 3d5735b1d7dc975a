/*
 * An animator listener that moves the seek bar's zoom label between two scales as the animator
 * runs.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.widget.SweetSeekBar;

/** Counts SweetSeekBar's zoom label from the start tick's zoom to the selected tick's. */
public class IndexShiftUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  private final SweetSeekBar bar;
  private final float startScale;
  private final float delta;

  public IndexShiftUpdateListener(SweetSeekBar bar, float startScale, float delta)
  {
    this.bar = bar;
    this.startScale = startScale;
    this.delta = delta;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    // A linear blend on the animated fraction: with startScale 1.0, delta 1.0 and a value of 0.5,
    // the label shows format(1.5) followed by "x".
    float scale = this.startScale + this.delta * (Float)animation.getAnimatedValue();
    SweetSeekBar.getTextAnimation(this.bar).showText(SweetSeekBar.getScaleFormat(this.bar).format(scale) + "x");
  }
}
