package com.tencent.biz.qqstory.storyHome.qqstorylist.view.adapter;

import com.tencent.biz.qqstory.storyHome.detail.view.segment.FeedItemThumbAdapter;

/**
 * Adapter whose protected constructor passes null, null and zero to FeedItemThumbAdapter.
 */
public class HotRecommendFeedAdapter
  extends FeedItemThumbAdapter
{
  protected HotRecommendFeedAdapter()
  {
    super(null, null, 0);
  }
}
