/*
 * Resets the remark view's border when its flash animation ends and notifies the view's animation
 * listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** When the remark view's flash ends, its border is opaque again and its listener is told. */
public class FlashAnimatorListener
  extends AnimatorListenerAdapter
{
  private final RemarkModifyTextView view;

  public FlashAnimatorListener(RemarkModifyTextView view)
  {
    this.view = view;
  }

  public void onAnimationEnd(Animator animation)
  {
    Drawable border = RemarkModifyTextView.getBorderDrawable(this.view);
    if (border != null) {
      // On Android, onAnimationEnd also runs after cancel, so the border is made fully opaque even
      // when a flash is cut short.
      border.setAlpha(255);
    }
    RemarkModifyTextView$AnimationListener listener = RemarkModifyTextView.getAnimationListener(this.view);
    if (listener != null) {
      listener.onFlashEnd();
    }
  }
}
