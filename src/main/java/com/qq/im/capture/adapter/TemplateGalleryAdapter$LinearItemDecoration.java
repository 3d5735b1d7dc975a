/*
 * Pads every RecyclerView item by fixed pixel amounts that are set once in the constructor. The
 * same padding applies to the first and last items as to all others.
 */
package com.qq.im.capture.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The same room around every item of a list: left, right, top, bottom. */
public class TemplateGalleryAdapter$LinearItemDecoration
  extends RecyclerView.ItemDecoration
{
  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  public TemplateGalleryAdapter$LinearItemDecoration(int left, int right, int top, int bottom)
  {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    // Rect.set takes left, top, right, bottom, so the fields are passed in a different order from
    // the constructor's left, right, top, bottom.
    outRect.set(this.left, this.top, this.right, this.bottom);
  }
}
