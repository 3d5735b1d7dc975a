/*
 * Callback that RemarkModifyTextView accepts for the end of its flash.
 */
package com.tencent.mobileqq.widget;

public abstract interface RemarkModifyTextView$AnimationListener
{
  public abstract void onFlashEnd();
}
