/*
 * Sets the remark view's border alpha from the flash animator's current value on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.widget.RemarkModifyTextView;

/** Fades the remark view's border with the flash animator's value (1 opaque, 0 clear). */
public class FlashUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private final RemarkModifyTextView view;

  public FlashUpdateListener(RemarkModifyTextView view)
  {
    this.view = view;
  }

  public void onAnimationUpdate(ValueAnimator animation)
  {
    Drawable border = RemarkModifyTextView.getBorderDrawable(this.view);
    if (border != null) {
      // The animator must produce Float values. A value of 0.5 becomes alpha 127, because 127.5 is
      // truncated.
      border.setAlpha((int)(255.0F * ((Float)animation.getAnimatedValue()).floatValue()));
    }
  }
}
