/*
 * Makes clickable spans in a TextView respond to taps. On a finger lift (action 1, ACTION_UP) over
 * SpannedString text, it maps the touch point to a character offset and calls onClick on the first
 * ClickableSpan there. The view must be a TextView, and every event is consumed because it always
 * returns true.
 */
package com.qq.im.activityfeeds;

import android.text.Layout;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ActivityFeedsCommonHolder$ClickSpanCompactToucListener
  implements View.OnTouchListener
{
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    CharSequence localCharSequence = ((TextView)paramView).getText();
    if (((localCharSequence instanceof SpannedString)) && (i == 1))
    {
      i = (int)paramMotionEvent.getX();
      int j = (int)paramMotionEvent.getY();
      // Padding is subtracted and scroll added to put the point in the layout's coordinates. For
      // example, a tap at x 50 with 10 px left padding and no scroll gives layout x 40.
      i -= ((TextView)paramView).getTotalPaddingLeft();
      j -= ((TextView)paramView).getTotalPaddingTop();
      i += ((TextView)paramView).getScrollX();
      j += ((TextView)paramView).getScrollY();
      Layout localLayout = ((TextView)paramView).getLayout();
      j = localLayout.getLineForVertical(j);
      j = localLayout.getOffsetForHorizontal(j, i);
      ClickableSpan[] arrayOfClickableSpan = ((SpannedString)localCharSequence).getSpans(j, j, ClickableSpan.class);
      if (arrayOfClickableSpan.length != 0) {
        arrayOfClickableSpan[0].onClick(paramView);
      }
    }
    return true;
  }
}
