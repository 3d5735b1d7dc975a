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
   * Marks the feed tab as selected only when the feed segment reports type 0 (no content to show)
   * while state 1 is active. This lets the placeholder appear under an empty feed tab.
   */
  @Override
  protected void updateVisibility()
  {
    // Assumes both the tab segment and "FeedSegment" are registered. A missing one throws
    // NullPointerException here.
    MemoriesDoubleTabSegment localMemoriesDoubleTabSegment = (MemoriesDoubleTabSegment)getSegmentManager().getSegment("MemoriesDoubleTabSegment");
    if ((getSegmentManager().getSegment("FeedSegment").getSegmentType() == 0) && (localMemoriesDoubleTabSegment.getTabState() == 1)) {
      this.feedTabSelected = true;
    } else {
      this.feedTabSelected = false;
    }
  }
}
