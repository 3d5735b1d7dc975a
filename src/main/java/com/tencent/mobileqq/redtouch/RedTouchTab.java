/*
 * A RedTouch whose text badges add to the overlap margin instead of replacing it; everything else
 * is inherited.
 */
package com.tencent.mobileqq.redtouch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RedTouchTab
  extends RedTouch
{
  public RedTouchTab(Context context)
  {
    super(context);
  }
  
  public RedTouchTab(Context context, View view)
  {
    super(context, view);
  }
  
  @Override
  protected TextView createTextView(String content, int textColor, int numBgColor, int bgColor)
  {
    TextView textView = new TextView(this.context);
    try
    {
      if (Integer.parseInt(content) > this.maxNum) {
        textView.setText(this.maxNum + "+");
      } else {
        textView.setText(content);
      }
    }
    catch (NumberFormatException e)
    {
      textView.setText(content.trim());
    }
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    textView.setSingleLine(true);
    if (numBgColor != 0)
    {
      textView.setTextSize(11.0F);
      if (this.topBottomGap)
      {
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(2130843892);
      }
      else
      {
        textView.setBackgroundResource(2130843890);
      }
    }
    else
    {
      textView.setTextSize(13.0F);
    }
    textView.setLayoutParams(createLinearParams());
    if (this.overLap)
    {
      // widen the left margin by half the text width
      textView.measure(0, 0);
      // Unlike the base class, this adds to leftMargin and ignores the setTextMargin offset. Each
      // text badge rendered with overLap on pushes the container further: two 20px counts add 20px
      // on top of the earlier margin, and clearViews does not undo it.
      this.leftMargin += textView.getMeasuredWidth() / 2;
      updateLayout();
    }
    return textView;
  }
}
