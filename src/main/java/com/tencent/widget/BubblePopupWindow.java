/*
 * PopupWindow of fixed size whose extra showAtLocation uses NO_GRAVITY, so x and y count from the
 * top-left of the anchor's window.
 */
package com.tencent.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/** A popup with a bubble background, shown at a point of the screen. */
public class BubblePopupWindow extends PopupWindow
{
  public BubblePopupWindow(int width, int height)
  {
    super(width, height);
  }

  public void showAtLocation(View anchor, int x, int y)
  {
    showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
  }
}
