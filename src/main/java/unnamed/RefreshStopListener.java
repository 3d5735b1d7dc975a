/*
 * Animator listener that calls resetViews(true) on the player controller when the slide-out ends;
 * it is the counterpart of the listener that keeps the indicator visible after sliding in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qq.story.view.VideoPlayerOutViewController;

/** Once the refresh indicator has slid out, its animation is torn down and the top bar shows again. */
public class RefreshStopListener
  extends AnimatorListenerAdapter
{
  private final VideoPlayerOutViewController controller;

  public RefreshStopListener(VideoPlayerOutViewController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    this.controller.resetViews(true);
  }
}
