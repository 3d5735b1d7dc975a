/*
 * When the animator ends, the view's shadow view is set fully opaque (alpha 1); nothing happens at
 * the start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.im.video.widget.TakePictureAnimView;

/** The shutter flash is at its brightest: the photo's shadow shows under it. */
public class FadeInListener
  extends AnimatorListenerAdapter
{
  private final TakePictureAnimView view;

  public FadeInListener(TakePictureAnimView view)
  {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    TakePictureAnimView.getShadowView(this.view).setAlpha(1.0F);
  }
}
