/*
 * Per-frame listener that resizes the activity's circleProgress view by linear interpolation
 * between two radii, using the animator's current fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.qq.im.QIMFlowCameraActivity;

/** The record ring grows from its start to its end radius as the zoom animation runs. */
public class ZoomUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private final QIMFlowCameraActivity activity;
  private final int startRadius;
  private final int endRadius;

  public ZoomUpdateListener(QIMFlowCameraActivity activity, int startRadius, int endRadius)
  {
    this.activity = activity;
    this.startRadius = startRadius;
    this.endRadius = endRadius;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    // The view may be null; the frame is then skipped.
    if (this.activity.circleProgress == null) {
      return;
    }
    // For start 50, end 80 and fraction 0.5 the radius is 50 + 30 * 0.5 = 65; the cast truncates,
    // so 64.7 becomes 64.
    int radius = (int)(this.startRadius + (this.endRadius - this.startRadius) * animation.getAnimatedFraction());
    ViewGroup.LayoutParams lp = this.activity.circleProgress.getLayoutParams();
    // Width and height are both set to the diameter, 130 in that example, and setLayoutParams
    // makes the view lay out again.
    lp.width = 2 * radius;
    lp.height = 2 * radius;
    this.activity.circleProgress.setLayoutParams(lp);
  }
}
