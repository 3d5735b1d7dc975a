/*
 * Subclass of the platform ExpandableListView that only forwards the two common constructors; all
 * behaviour is the platform's.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's grouped list, on the platform's ExpandableListView. */
public class ExpandableListView
  extends android.widget.ExpandableListView
{
  public ExpandableListView(Context context)
  {
    super(context);
  }

  public ExpandableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
