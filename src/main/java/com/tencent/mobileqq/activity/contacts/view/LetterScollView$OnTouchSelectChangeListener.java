/*
 * Callback for the letter strip: the letter under the finger, and touch state changes.
 */
package com.tencent.mobileqq.activity.contacts.view;

public abstract interface LetterScollView$OnTouchSelectChangeListener
{
  public abstract void onLetterSelected(String letter);
  
  public abstract void onTouchStateChanged(boolean touching);
}
