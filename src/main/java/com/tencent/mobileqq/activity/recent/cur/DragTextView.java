/*
 * A TextView that records a drag type. Its three constructors let it be built in code, or inflated
 * from XML with attributes or a style.
 */
package com.tencent.mobileqq.activity.recent.cur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The unread badge (a count or a dot) on a tab or a recent-list row; its drag type tells which badge it is. */
public class DragTextView
  extends TextView
{
  /**
   * Stays -1 until setDragViewType is called.
   */
  private int dragViewType = -1;

  public DragTextView(Context context)
  {
    super(context);
  }

  public DragTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public DragTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public void setDragViewType(int type)
  {
    this.dragViewType = type;
  }
}
