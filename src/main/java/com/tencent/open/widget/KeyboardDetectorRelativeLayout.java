/*
 * Watches its own height to infer the soft keyboard. A shrink of more than 100 px calls
 * onKeyboardShown with the new height. A growth of more than 100 px calls onKeyboardHidden.
 * Smaller changes are ignored.
 */
package com.tencent.open.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/** A RelativeLayout that tells its listeners when it shrinks for the soft keyboard and grows back. */
public class KeyboardDetectorRelativeLayout extends RelativeLayout
{
  private static final int KEYBOARD_MIN = 100;
  private final ArrayList<IKeyboardChanged> listeners = new ArrayList<IKeyboardChanged>();

  public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void addKeyboardChangedListener(IKeyboardChanged listener)
  {
    listeners.add(listener);
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // The first layout reports oldh 0 and must not count as a keyboard.
    if (oldh <= 0) {
      return;
    }
    // Iterates a copy, so a listener added during a callback does not break the loop.
    for (IKeyboardChanged l : new ArrayList<IKeyboardChanged>(listeners)) {
      if (oldh - h > KEYBOARD_MIN) {
        l.onKeyboardShown(h);
      } else if (h - oldh > KEYBOARD_MIN) {
        l.onKeyboardHidden();
      }
    }
  }
}
