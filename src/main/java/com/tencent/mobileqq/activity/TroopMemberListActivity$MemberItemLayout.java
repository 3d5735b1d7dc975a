/*
 * A row layout whose selected flag tracks the picked state. A ViewGroup passes setSelected on to
 * its children, so their selector drawables follow it.
 */
package com.tencent.mobileqq.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The member part of a member list row; picked rows show as selected. */
public class TroopMemberListActivity$MemberItemLayout
  extends LinearLayout
{
  public TroopMemberListActivity$MemberItemLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setSelectedState(boolean selected)
  {
    setSelected(selected);
  }
}
