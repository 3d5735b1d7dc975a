/*
 * Listener contract that KeyboardDetectorRelativeLayout calls from onSizeChanged when its height
 * jumps.
 */
package com.tencent.open.widget;

/** Told when the soft keyboard comes up (with the height left to the layout) or goes. */
public interface IKeyboardChanged
{
  void onKeyboardShown(int visibleHeight);

  void onKeyboardHidden();
}
