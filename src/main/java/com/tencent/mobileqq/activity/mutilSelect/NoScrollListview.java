package com.tencent.mobileqq.activity.mutilSelect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.widget.ListView;

public class NoScrollListview
  extends ListView
{
  public NoScrollListview(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  // measures with the largest possible height so the list shows all rows without scrolling itself
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
  }
}
