/*
 * End listener of the snap animator. The delta is folded into the scroll position, the scale goes
 * back to 0 and the snapping flag clears; the redraw then shows the thumb at rest.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.widget.SweetSeekBar;

/** When the snap ends the thumb rests on its tick: the snap delta is added to its position. */
public class SnapEndListener extends AnimatorListenerAdapter
{
  private final SweetSeekBar bar;

  public SnapEndListener(SweetSeekBar bar)
  {
    this.bar = bar;
  }

  public void onAnimationEnd(Animator animation)
  {
    // Must come before the scale reset, so the finished snap is kept in the position rather than
    // lost with the scale.
    SweetSeekBar.setScrollPosition(this.bar, SweetSeekBar.getScrollPosition(this.bar) + SweetSeekBar.getSnapDelta(this.bar));
    SweetSeekBar.setAnimScale(this.bar, 0.0F);
    SweetSeekBar.setSnapping(this.bar, false);
    this.bar.invalidate();
  }
}
