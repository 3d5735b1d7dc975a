/*
 * The listener is read from the view when the animation ends, not when this adapter was made. A
 * listener set or cleared in the meantime is therefore honoured, and a null listener is skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.im.video.widget.TakePictureAnimView;
import com.qq.im.video.widget.TakePictureAnimView$TakePictureAnimListener;

/** The framed-photo animation is over: its listener is told. */
public class AnimationEndListener
  extends AnimatorListenerAdapter
{
  private final TakePictureAnimView view;

  public AnimationEndListener(TakePictureAnimView view)
  {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    TakePictureAnimView$TakePictureAnimListener listener = TakePictureAnimView.getListener(this.view);
    if (listener != null) {
      listener.onAnimationFinished();
    }
  }
}
