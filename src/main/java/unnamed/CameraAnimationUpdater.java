/*
 * An update listener that copies each animated value onto one view's alpha; the animator must
 * produce numbers, because the value is cast to Number.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Fades the camera's top bar with the animator's value (its alpha). */
public class CameraAnimationUpdater
  implements ValueAnimator.AnimatorUpdateListener
{
  private final View view;

  public CameraAnimationUpdater(View view)
  {
    this.view = view;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    if (this.view != null) {
      this.view.setAlpha(((Number)animation.getAnimatedValue()).floatValue());
    }
  }
}
