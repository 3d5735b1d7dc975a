/*
 * Cubic ease-out, 1 - (1 - t)^3: t 0 gives 0, 0.5 gives 0.875, 1 gives 1; the constructor
 * arguments are ignored.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.tencent.mobileqq.activity.Feeds;

/** The feed page's over-scroll spring: fast at first, slowing to the end. */
public class OverscrollInterpolator
  implements Interpolator
{
  public OverscrollInterpolator(Feeds feeds, Object unused) {}

  public float getInterpolation(float t)
  {
    float r = 1.0F - t;
    return 1.0F - r * r * r;
  }
}
