/*
 * Returned by VirtualLayoutManager for params read from XML attributes; it only forwards to its
 * parent.
 */
package com.tencent.widget.vlayout;

import android.content.Context;
import android.util.AttributeSet;

/** The params of an item view inflated with the RecyclerView as its parent. */
public class VirtualLayoutManager$InflateLayoutParams
  extends VirtualLayoutManager$LayoutParams
{
  public VirtualLayoutManager$InflateLayoutParams(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
