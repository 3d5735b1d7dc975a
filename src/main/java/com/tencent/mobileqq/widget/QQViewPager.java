/*
 * Passes both constructors to the support ViewPager and adds no behaviour of its own.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The app's ViewPager. */
public class QQViewPager extends ViewPager
{
  public QQViewPager(Context context)
  {
    super(context);
  }

  public QQViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
