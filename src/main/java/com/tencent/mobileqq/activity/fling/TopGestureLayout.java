/*
 * Adds no behavior of its own over FrameLayout; both constructors pass straight through, the
 * second for inflation from XML.
 */
package com.tencent.mobileqq.activity.fling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layout at the top of a screen that takes horizontal fling gestures; children may ask it not to intercept. */
public class TopGestureLayout
  extends FrameLayout
{
  public TopGestureLayout(Context context)
  {
    super(context);
  }

  public TopGestureLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
