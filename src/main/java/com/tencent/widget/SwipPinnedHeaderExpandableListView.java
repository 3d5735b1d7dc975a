/*
 * A grouped list adding two conveniences over the package's ExpandableListView: a background from
 * a resource id and opening a group by position. Both only forward to inherited calls.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's grouped list (group rows over their children), on the platform's ExpandableListView. */
public class SwipPinnedHeaderExpandableListView
  extends ExpandableListView
{
  public SwipPinnedHeaderExpandableListView(Context context)
  {
    super(context);
  }

  public SwipPinnedHeaderExpandableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /** The drawable behind the list's rows. */
  public void setContentBackground(int resId)
  {
    setBackgroundResource(resId);
  }

  /** Opens the group at position groupPos; false when it was open already. */
  public boolean expandGroupAt(int groupPos)
  {
    return expandGroup(groupPos);
  }
}
