/*
 * The platform ExpandableListView with expand as a short name for expandGroup, which returns false
 * when the group is already open.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** The app's expandable list, on the platform's ExpandableListView. */
public class XExpandableListView
  extends ExpandableListView
{
  public XExpandableListView(Context context)
  {
    super(context);
  }

  public XExpandableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean expand(int groupPosition)
  {
    return expandGroup(groupPosition);
  }
}
