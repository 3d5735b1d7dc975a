/*
 * Maps each animator frame to a zoom value on a straight line, startOffset plus offset times the
 * animated fraction, so with a start of 10 and an offset of 30 a fraction of 0.5 passes 25 to the
 * bar.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.widget.SweetSeekBar;

/** Zooms the camera step by step from the start tick's offset to the selected tick's. */
public class TickScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  private final SweetSeekBar bar;
  private final float startOffset;
  private final float offset;

  public TickScrollUpdateListener(SweetSeekBar bar, float startOffset, float offset)
  {
    this.bar = bar;
    this.startOffset = startOffset;
    this.offset = offset;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    SweetSeekBar.setZoomFromAnimation(this.bar, this.startOffset + this.offset * (Float)animation.getAnimatedValue());
  }
}
