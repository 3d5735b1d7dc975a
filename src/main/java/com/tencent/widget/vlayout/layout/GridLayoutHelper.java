/*
 * A section whose column count is fixed at construction and clamped to at least 1, so a count of 0
 * or less becomes a single column.
 */
package com.tencent.widget.vlayout.layout;

import com.tencent.widget.vlayout.LayoutHelper;

/** A section of items in spanCount columns, row after row. */
public class GridLayoutHelper
  extends LayoutHelper
{
  private final int spanCount;
  private float[] columnWeights;

  public GridLayoutHelper(int spanCount)
  {
    this.spanCount = spanCount < 1 ? 1 : spanCount;
  }

  @Override
  public int getSpanCount()
  {
    return this.spanCount;
  }

  /** Relative widths of the columns (percent); the columns are laid out equally wide. */
  public void setColumnWeights(float[] weights)
  {
    this.columnWeights = weights;
  }
}
