/*
 * Finishes the title bar's hide animation by fixing the bar's final bounds and taking it out of
 * the layout; only onAnimationEnd acts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/** The title bar slid hidden: it leaves the layout at top..bottom. */
public class TitleBarHideAnimationListener
  implements Animation.AnimationListener
{
  private final UiApiPlugin plugin;
  private final View titleBar;
  private final int top;
  private final int bottom;

  public TitleBarHideAnimationListener(UiApiPlugin plugin, View titleBar, int top, int bottom)
  {
    this.plugin = plugin;
    this.titleBar = titleBar;
    this.top = top;
    this.bottom = bottom;
  }

  public void onAnimationStart(Animation animation) {}

  public void onAnimationRepeat(Animation animation) {}

  public void onAnimationEnd(Animation animation)
  {
    this.titleBar.clearAnimation();
    // Keeps the bar's own left and right and places it at the top and bottom passed in; the GONE
    // that follows means it takes no space after the next layout pass.
    this.titleBar.layout(this.titleBar.getLeft(), this.top, this.titleBar.getRight(), this.bottom);
    this.titleBar.setVisibility(View.GONE);
  }
}
