/*
 * Makes the activity's filter label visible at the moment the animation starts, so the label is on
 * screen for the whole fade. The end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qq.im.QIMFlowCameraActivity;

/** The filter's name shows as its fade-in starts. */
public class ShowAnimationListener
  implements Animation.AnimationListener
{
  private final QIMFlowCameraActivity activity;

  public ShowAnimationListener(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onAnimationStart(Animation animation)
  {
    // mFilterText can be null here; then the label change is skipped and the animation still runs.
    if (this.activity.mFilterText != null) {
      this.activity.mFilterText.setVisibility(View.VISIBLE);
    }
  }

  public void onAnimationEnd(Animation animation) {}

  public void onAnimationRepeat(Animation animation) {}
}
