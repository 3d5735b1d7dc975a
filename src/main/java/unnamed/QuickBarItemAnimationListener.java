/*
 * Listener for a drawer row's slide-in animation: alpha is set to 1 at the start so the whole
 * slide is visible, and again at the end together with enabling the row; repeats do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qq.story.StoryFeedQuickController;

/** A drawer row that has slid in shows fully and takes taps again. */
public class QuickBarItemAnimationListener
  implements Animation.AnimationListener
{
  private final StoryFeedQuickController controller;
  private final View child;

  public QuickBarItemAnimationListener(StoryFeedQuickController controller, View child)
  {
    this.controller = controller;
    this.child = child;
  }

  public void onAnimationStart(Animation animation)
  {
    this.child.setAlpha(1.0F);
  }

  public void onAnimationEnd(Animation animation)
  {
    this.child.setAlpha(1.0F);
    this.child.setEnabled(true);
  }

  public void onAnimationRepeat(Animation animation) {}
}
