/*
 * Gives VerticalViewPager its own page layout params type; both constructors only forward to
 * ViewPager.LayoutParams, the second reading XML attributes.
 */
package com.qq.story.view.doublepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The layout params of a VerticalViewPager's page (gravity, width, height).
 */
public class VerticalViewPager$LayoutParams extends ViewPager.LayoutParams
{
  public VerticalViewPager$LayoutParams()
  {
  }

  public VerticalViewPager$LayoutParams(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
