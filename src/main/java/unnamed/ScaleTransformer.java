/*
 * Page transformer that scales and fades pages linearly with their distance from the centre,
 * capped at one page away.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Cards beside the middle one shrink to minScale and fade to minAlpha. */
public class ScaleTransformer
  implements ViewPager.PageTransformer
{
  private final float minScale;
  private final float minAlpha;

  public ScaleTransformer(float minScale, float minAlpha)
  {
    this.minScale = minScale;
    this.minAlpha = minAlpha;
  }

  public void transformPage(View page, float position)
  {
    // Example: minScale 0.8 and position -0.5 give off 0.5 and scale 0.9; beyond one page off
    // stays 1, so the scale stays 0.8.
    float off = Math.min(1.0F, Math.abs(position));
    float scale = 1.0F - (1.0F - this.minScale) * off;
    page.setScaleX(scale);
    page.setScaleY(scale);
    page.setAlpha(1.0F - (1.0F - this.minAlpha) * off);
  }
}
