/*
 * Passes both constructors straight to HorizontalScrollView and adds no state or behaviour, so it
 * scrolls and measures exactly as the platform class does.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The horizontal strip that holds the picked items of a multi-select screen. */
public class CustomHorizontalScrollView
  extends HorizontalScrollView
{
  public CustomHorizontalScrollView(Context context)
  {
    super(context);
  }

  public CustomHorizontalScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
