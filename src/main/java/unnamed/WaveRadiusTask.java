/*
 * Self-reposting frame task: each run copies the scroller's current x into the view's radius,
 * redraws the view, and posts itself again 20 ms later.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.item.ClickedWaveView;

/** Grows the pressed wave of a ClickedWaveView one step. */
public class WaveRadiusTask
  implements Runnable
{
  private final ClickedWaveView view;

  public WaveRadiusTask(ClickedWaveView view)
  {
    this.view = view;
  }

  public void run()
  {
    // the radius follows the view's scroller until it has run its course
    if (this.view.scroller.computeScrollOffset())
    {
      this.view.radius = this.view.scroller.getCurrX();
      this.view.invalidate();
      // Reposting stops once computeScrollOffset returns false, so the loop ends with the scroll,
      // at about 50 steps a second.
      this.view.postDelayed(this, 20L);
    }
  }
}
