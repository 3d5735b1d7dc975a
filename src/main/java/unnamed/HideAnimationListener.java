/*
 * An animation listener that hides the camera activity's filter name when its fade-out ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qq.im.QIMFlowCameraActivity;

/** The filter's name is gone once its fade-out ends. */
public class HideAnimationListener
  implements Animation.AnimationListener
{
  private final QIMFlowCameraActivity activity;

  public HideAnimationListener(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onAnimationStart(Animation animation) {}

  public void onAnimationEnd(Animation animation)
  {
    if (this.activity.mFilterText != null) {
      // INVISIBLE rather than GONE keeps the label's space so the layout does not shift, and the
      // null check covers a label that was never created.
      this.activity.mFilterText.setVisibility(View.INVISIBLE);
    }
  }

  public void onAnimationRepeat(Animation animation) {}
}
