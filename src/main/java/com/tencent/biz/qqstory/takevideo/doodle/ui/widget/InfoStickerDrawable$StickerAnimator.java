/*
 * Runs a sticker's int animations and stores each one's current value in the drawable's shared
 * animValues list, where drawContent reads it. addAnimation must come before start, because start
 * only starts the animators already added. Until an animator runs, its slot holds the from value.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.widget;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * The animations of an info sticker: each runs an int from one value to another after its delay;
 * its current value is kept in the sticker's animValues at the index addAnimation returns, and
 * each change redraws the sticker.
 */
public class InfoStickerDrawable$StickerAnimator
{
  private final InfoStickerDrawable drawable;
  private final ArrayList<ValueAnimator> animators = new ArrayList<ValueAnimator>();

  public InfoStickerDrawable$StickerAnimator(InfoStickerDrawable drawable)
  {
    this.drawable = drawable;
  }

  public int addAnimation(String name, long delay, long duration, int from, int to, Interpolator interpolator)
  {
    // The slot is the list's size before the add, so successive calls get 0, 1, 2 and so on; the
    // update listener captures this index.
    final int index = this.drawable.animValues.size();
    this.drawable.animValues.add(Integer.valueOf(from));
    ValueAnimator animator = ValueAnimator.ofInt(from, to);
    animator.setStartDelay(delay);
    animator.setDuration(duration);
    animator.setInterpolator(interpolator);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      public void onAnimationUpdate(ValueAnimator animation)
      {
        InfoStickerDrawable$StickerAnimator.this.drawable.animValues.set(index, (Integer)animation.getAnimatedValue());
        // Redrawing on every frame is what makes the new value visible.
        InfoStickerDrawable$StickerAnimator.this.drawable.invalidateSelf();
      }
    });
    this.animators.add(animator);
    return index;
  }

  public void start()
  {
    for (ValueAnimator animator : this.animators) {
      animator.start();
    }
  }
}
