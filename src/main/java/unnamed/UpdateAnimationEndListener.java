/*
 * When the update animation ends, or after a cancel, since Android calls onAnimationEnd then as
 * well, it calls stopUpdateAnimation on the controller.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.story.view.VideoPlayerOutViewController;

/** The update tip has dropped in and faded out: the tip goes and another update may animate. */
public class UpdateAnimationEndListener
  extends AnimatorListenerAdapter
{
  private final VideoPlayerOutViewController controller;

  public UpdateAnimationEndListener(VideoPlayerOutViewController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    this.controller.stopUpdateAnimation();
  }
}
