/*
 * Animation listener that forwards start events to the activity's show-animation listener. At the
 * end it schedules the activity's mHideRunnable on the main handler to run 1000 ms later.
 */
package unnamed;

import android.view.animation.Animation;

import com.qq.im.QIMFlowCameraActivity;

/** When the fade-in of the filter's name ends, its fade-out is scheduled (a second later). */
public class FadeAnimationListener
  implements Animation.AnimationListener
{
  private final QIMFlowCameraActivity activity;

  public FadeAnimationListener(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onAnimationStart(Animation animation)
  {
    QIMFlowCameraActivity.getShowAnimationListener(this.activity).onAnimationStart(animation);
  }

  public void onAnimationEnd(Animation animation)
  {
    // Removing any earlier post first keeps only one hide pending, so each end restarts the
    // one-second wait instead of stacking hides.
    this.activity.mainHandler.removeCallbacks(this.activity.mHideRunnable);
    this.activity.mainHandler.postDelayed(this.activity.mHideRunnable, 1000L);
  }

  public void onAnimationRepeat(Animation animation) {}
}
