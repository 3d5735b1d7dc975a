/*
 * Stands in for the Lottie animation SDK the app carries as com.tencent.mobileqq.dinifly (a fork of
 * Lottie, served by no registry). The drawable runs its composition's time line (so that listeners
 * hear start and end as the app expects) but draws nothing.
 */
package com.tencent.mobileqq.dinifly;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class LottieDrawable
  extends Drawable
{
  private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  private LottieComposition composition;
  private String imagesFolder;

  public boolean setComposition(LottieComposition composition)
  {
    if (this.composition == composition) {
      return false;
    }
    this.composition = composition;
    this.animator.setDuration(composition == null ? 0L : composition.getDuration());
    return true;
  }

  public LottieComposition getComposition()
  {
    return this.composition;
  }

  public void setImagesAssetsFolder(String folder)
  {
    this.imagesFolder = folder;
  }

  public void playAnimation()
  {
    this.animator.start();
  }

  public void cancelAnimation()
  {
    this.animator.cancel();
  }

  public boolean isAnimating()
  {
    return this.animator.isRunning();
  }

  public void addAnimatorListener(Animator.AnimatorListener listener)
  {
    this.animator.addListener(listener);
  }

  public void removeAnimatorListener(Animator.AnimatorListener listener)
  {
    this.animator.removeListener(listener);
  }

  public void recycleBitmaps() {}

  /**
   * Draws nothing, unlike Lottie, which paints the composition's layers at the animator's current
   * progress.
   */
  public void draw(Canvas canvas) {}

  public void setAlpha(int alpha) {}

  public void setColorFilter(ColorFilter filter) {}

  public int getOpacity()
  {
    return PixelFormat.TRANSLUCENT;
  }

  public int getIntrinsicWidth()
  {
    // Ignores any drawable scale and gives the raw JSON size, where Lottie multiplies the
    // composition's bounds by its scale.
    return this.composition == null ? -1 : this.composition.getWidth();
  }

  public int getIntrinsicHeight()
  {
    return this.composition == null ? -1 : this.composition.getHeight();
  }
}
