/*
 * Sets ShaderAnimLayout's clipFraction from the animation's interpolated time, reading hiding on
 * every frame. For example, at time 0.25 the fraction is 0.25 while showing and 0.75 while hiding.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tencent.mobileqq.widget.ShaderAnimLayout;

/** Slides ShaderAnimLayout's shown fraction from 0 to 1, or from 1 to 0 while it hides. */
public class ClipSlideAnimation extends Animation
{
  private final ShaderAnimLayout layout;

  public ClipSlideAnimation(ShaderAnimLayout layout)
  {
    this.layout = layout;
  }

  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    this.layout.clipFraction = this.layout.hiding ? 1.0F - interpolatedTime : interpolatedTime;
    // Forces a redraw so the new fraction shows on this frame.
    this.layout.invalidate();
  }
}
