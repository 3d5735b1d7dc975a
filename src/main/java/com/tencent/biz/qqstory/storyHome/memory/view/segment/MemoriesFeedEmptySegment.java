package com.tencent.biz.qqstory.storyHome.memory.view.segment;

import android.content.Context;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment.PlaceholderSegment;

public class MemoriesFeedEmptySegment
  extends PlaceholderSegment
{
  public MemoriesFeedEmptySegment(Context paramContext, String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    super(paramContext, paramString1, paramString2, paramInt1, paramInt2);
  }
  
  /**
   * Shows the placeholder only when the feed segment reports type 0 (no content to show) while
   * state 1 is active, so it appears under an empty feed tab.
   */
  @Override
  public void updateVisibility()
  {
    // Assumes both the tab segment and "FeedSegment" are registered. A missing one throws
    // NullPointerException here.
    MemoriesDoubleTabSegment localMemoriesDoubleTabSegment = (MemoriesDoubleTabSegment)getSegmentList().getSegment("MemoriesDoubleTabSegment");
    setSegmentVisible((getSegmentList().getSegment("FeedSegment").getViewType() == 0) && (localMemoriesDoubleTabSegment.getTabState() == 1));
  }
}
