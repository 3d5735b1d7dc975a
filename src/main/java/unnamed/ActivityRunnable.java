/*
 * Fades out the activity's filter-name text using the activity's hide animation and listener, and
 * does nothing when that view is null.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;

/** A second after the preview settles, the filter's name over it fades out. */
public class ActivityRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public ActivityRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.mFilterText == null) {
      return;
    }
    android.view.animation.AlphaAnimation fade = QIMFlowCameraActivity.getHideAnimation(this.activity);
    // The listener is attached before the animation starts, so it is told when the fade ends.
    fade.setAnimationListener(QIMFlowCameraActivity.getHideAnimationListener(this.activity));
    this.activity.mFilterText.startAnimation(fade);
  }
}
