/*
 * The app ListView under another name, adding nothing; it keeps its parent's scroll listeners and
 * over-scroll header.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's list whose rows may be swiped; here a plain app list. */
public class SwipListView
  extends ListView
{
  public SwipListView(Context context)
  {
    super(context);
  }

  public SwipListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
