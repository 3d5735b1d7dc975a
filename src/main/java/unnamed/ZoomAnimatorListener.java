/*
 * Animator listener whose only effect is to set the activity's blueAnimEnd flag when the animation
 * ends; the activity reads the flag later.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.im.QIMFlowCameraActivity;

/** Once the record ring has grown, letting go of the shutter ends the recording. */
public class ZoomAnimatorListener
  extends AnimatorListenerAdapter
{
  private final QIMFlowCameraActivity activity;

  public ZoomAnimatorListener(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    // Android calls onAnimationEnd after a cancel as well, so the flag is also set when the
    // animation is cut short.
    this.activity.blueAnimEnd = true;
  }
}
