/*
 * Animation listener for ShaderAnimLayout's slide in which only the end matters. The layout is set
 * gone only if hiding is still true at that moment, so a finished show leaves it visible.
 */
package unnamed;

import android.view.animation.Animation;

import com.tencent.mobileqq.widget.ShaderAnimLayout;

/** Makes ShaderAnimLayout gone when its hide animation ends. */
public class ClipSlideListener implements Animation.AnimationListener
{
  private final ShaderAnimLayout layout;

  public ClipSlideListener(ShaderAnimLayout layout)
  {
    this.layout = layout;
  }

  public void onAnimationStart(Animation animation) {}

  public void onAnimationRepeat(Animation animation) {}

  public void onAnimationEnd(Animation animation)
  {
    if (this.layout.hiding) {
      this.layout.setGone();
    }
  }
}
