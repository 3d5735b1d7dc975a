/*
 * VirtualLayoutManager returns this type from its default and copying factories, so every item it
 * lays out carries it. Each constructor forwards to GridLayoutManager.LayoutParams.
 */
package com.tencent.widget.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Layout params of the items of a VirtualLayoutManager. */
public class VirtualLayoutManager$LayoutParams
  extends GridLayoutManager.LayoutParams
{
  public VirtualLayoutManager$LayoutParams(int width, int height)
  {
    super(width, height);
  }

  public VirtualLayoutManager$LayoutParams(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams source)
  {
    super(source);
  }
}
