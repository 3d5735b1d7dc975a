/*
 * Spaces the cells of a grid RecyclerView. Every row except the first gets a gap of space above
 * it, and bottom is set to zero for the rows isLastRow picks. Each row's horizontal gaps are split
 * across its columns so that all cells give up equal width.
 */
package com.qq.im.profile.collection.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
  private int space;
  private int spanCount;

  public SpaceItemDecoration(int space, int spanCount)
  {
    this.space = space;
    this.spanCount = spanCount;
  }

  boolean isLastRow(int position, int childCount)
  {
    // Uses the number of attached child views. For example, with spanCount 3 and 9 children,
    // positions 6, 7 and 8 count as the last row.
    return childCount - position <= this.spanCount;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    outRect.top = this.space;
    int position = parent.getChildLayoutPosition(view);
    int childCount = parent.getChildCount();
    if (isFirstRow(position))
      outRect.top = 0;
    if (isLastRow(position, childCount))
      outRect.bottom = 0;
    // A spanCount of Integer.MAX_VALUE leaves left and right as they were.
    if (this.spanCount != 2147483647)
    {
      // Each item gives up itemInset of width; with space 12 and spanCount 3, itemInset is 8
      // and columns get left/right 0/8, 4/4, 8/0.
      float itemInset = (this.spanCount - 1) * this.space * 1.0F / this.spanCount;
      // The column is position % spanCount. Each column further right gets space - itemInset more
      // on the left and that much less on the right.
      outRect.left = ((int)(position % this.spanCount * (this.space - itemInset)));
      outRect.right = ((int)(itemInset - position % this.spanCount * (this.space - itemInset)));
    }
  }

  boolean isFirstRow(int position)
  {
    return position < this.spanCount;
  }
}
