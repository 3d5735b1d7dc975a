/*
 * Runnable that stops the given AnimationDrawable and hides the controller's loading image. It is
 * meant to run once the single pass it was scheduled after is over.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.qq.story.view.VideoPlayerOutViewController;

/** After one pass of the player's loading animation: it stops and its image goes. */
public class FrameAnimationRunnable
  implements Runnable
{
  private final VideoPlayerOutViewController controller;
  private final AnimationDrawable drawable;

  public FrameAnimationRunnable(VideoPlayerOutViewController controller, AnimationDrawable drawable)
  {
    this.controller = controller;
    this.drawable = drawable;
  }

  public void run()
  {
    // The drawable is stopped before its view goes, so it does not keep cycling frames while
    // hidden.
    this.drawable.stop();
    this.controller.mLoadingImage.setVisibility(View.GONE);
  }
}
