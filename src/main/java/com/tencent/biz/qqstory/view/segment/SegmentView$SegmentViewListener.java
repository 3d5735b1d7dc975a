/*
 * Lets segments reach their host to check it, fetch a holder by segment key, get layout params for
 * a given parent size, and remove a segment by key.
 */
package com.tencent.biz.qqstory.view.segment;

import android.view.ViewGroup;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;

/** The host of segment views: their holders, their layout and taking one away. */
public interface SegmentView$SegmentViewListener
{
  boolean isValidate();

  BaseViewHolder getViewHolder(String segmentKey);

  ViewGroup.LayoutParams getLayoutParams(int parentWidth, int parentHeight);

  void removeSegment(String segmentKey);
}
