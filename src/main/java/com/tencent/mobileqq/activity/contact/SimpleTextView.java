/*
 * A TextView that forces a single line when inflated from a layout; the code-only constructor
 * leaves TextView's defaults.
 */
package com.tencent.mobileqq.activity.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain one-line label of the contact lists (counts beside group titles). */
public class SimpleTextView
  extends TextView
{
  public SimpleTextView(Context context)
  {
    super(context);
  }

  public SimpleTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setSingleLine(true);
  }
}
