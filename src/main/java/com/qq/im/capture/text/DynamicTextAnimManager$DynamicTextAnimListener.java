/*
 * Forwards each animation frame to DynamicTextAnimManager.updateAnimValue, using the index fixed
 * at construction.
 */
package com.qq.im.capture.text;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public class DynamicTextAnimManager$DynamicTextAnimListener
  implements ValueAnimator.AnimatorUpdateListener
{
  private int animIndex;
  private DynamicTextAnimManager manager;
  
  public DynamicTextAnimManager$DynamicTextAnimListener(DynamicTextAnimManager paramDynamicTextAnimManager, int paramInt)
  {
    this.animIndex = paramInt;
    this.manager = paramDynamicTextAnimManager;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // The cast assumes the animator's evaluator produces an ArrayList. The manager applies it to
    // the item at animIndex and refreshes the layer.
    ArrayList localArrayList = (ArrayList)paramValueAnimator.getAnimatedValue();
    this.manager.updateAnimValue(this.animIndex, localArrayList);
  }
}
