/*
 * Animator listener that acts only at animation end, setting the controller's refresh layout to
 * VISIBLE so the indicator stays visible once the slide-in animation has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.qq.story.view.VideoPlayerOutViewController;

/** Once the refresh indicator has slid in, it stays shown. */
public class RefreshStartListener
  extends AnimatorListenerAdapter
{
  private final VideoPlayerOutViewController controller;

  public RefreshStartListener(VideoPlayerOutViewController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    VideoPlayerOutViewController.getRefreshLayout(this.controller).setVisibility(View.VISIBLE);
  }
}
