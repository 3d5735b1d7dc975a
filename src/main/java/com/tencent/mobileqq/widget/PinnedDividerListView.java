/*
 * Passes both constructors to XListView and adds nothing, so all list and divider behaviour comes
 * from that class and its adapter.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.widget.XListView;

/** A list whose section dividers are rows of its adapter (the letter rows of the accounts list). */
public class PinnedDividerListView
  extends XListView
{
  public PinnedDividerListView(Context context)
  {
    super(context);
  }

  public PinnedDividerListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
