/*
 * Passes both constructors to TextView and adds no code of its own, so it behaves exactly like a
 * plain TextView.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view whose text may carry spans that change with the view's state (pressed, selected). */
public class StatableSpanTextView
  extends TextView
{
  public StatableSpanTextView(Context context)
  {
    super(context);
  }

  public StatableSpanTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
