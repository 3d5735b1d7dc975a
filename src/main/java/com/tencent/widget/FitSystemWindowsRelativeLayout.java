/*
 * Subclass of RelativeLayout that only forwards the two common constructors; layout, padding and
 * window-inset handling are all RelativeLayout's own.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, once set to fit system windows, keeps its content clear of the status
 * and navigation bars by padding.
 */
public class FitSystemWindowsRelativeLayout
  extends RelativeLayout
{
  public FitSystemWindowsRelativeLayout(Context context)
  {
    super(context);
  }

  public FitSystemWindowsRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
