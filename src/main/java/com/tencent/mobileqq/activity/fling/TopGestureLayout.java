package com.tencent.mobileqq.activity.fling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A screen's top layout that takes the back fling; children that scroll sideways keep it from intercepting. */
public class TopGestureLayout extends FrameLayout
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
