/*
 * Callback with no arguments for the clear button of ConfigClearableEditText.
 */
package com.tencent.mobileqq.widget;

/** Told when the clear button of a ConfigClearableEditText emptied it. */
public interface ConfigClearableEditText$OnTextClearedListener
{
  void onTextCleared();
}
