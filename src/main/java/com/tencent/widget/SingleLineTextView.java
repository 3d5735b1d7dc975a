/*
 * A TextView kept to one line, with overflowing text cut at the end.
 */
package com.tencent.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A label kept on one line, ending in "..." when too long. */
public class SingleLineTextView
  extends TextView
{
  public SingleLineTextView(Context context)
  {
    // Passes through the two-argument constructor, so both constructors set the same line and
    // ellipsis mode.
    this(context, null);
  }

  public SingleLineTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setSingleLine(true);
    setEllipsize(TextUtils.TruncateAt.END);
  }
}
