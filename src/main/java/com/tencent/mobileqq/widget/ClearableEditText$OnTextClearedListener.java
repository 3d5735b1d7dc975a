/*
 * Callback with no arguments, stored by ClearableEditText.setTextClearedListener.
 */
package com.tencent.mobileqq.widget;

/** Told when the user empties a ClearableEditText with its clear button. */
public interface ClearableEditText$OnTextClearedListener
{
  void onTextCleared();
}
