/*
 * A LinearLayout subclass adding only the two standard constructors and an onMeasure override that
 * passes both measure specs through to LinearLayout's own measurement.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class EllipsizeLinearLayout
  extends LinearLayout
{
  public EllipsizeLinearLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public EllipsizeLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    if ((getOrientation() == HORIZONTAL) && (View.MeasureSpec.getMode(paramInt1) == View.MeasureSpec.EXACTLY)) {}
    super.onMeasure(paramInt1, paramInt2);
  }
}
