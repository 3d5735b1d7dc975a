/*
 * Pairs a dynamic text item with the animator that drives it. DynamicTextAnimManager keeps these
 * in a list indexed by the item's animId.
 */
package com.qq.im.capture.text;

import android.animation.Animator;

public class DynamicTextAnimManager$DynamicTextAnimItem
{
  public Animator animator;
  public DynamicTextItem textItem;
  
  public DynamicTextAnimManager$DynamicTextAnimItem(DynamicTextItem paramDynamicTextItem, Animator paramAnimator)
  {
    this.textItem = paramDynamicTextItem;
    this.animator = paramAnimator;
  }
}
