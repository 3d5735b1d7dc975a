/*
 * Defines the callbacks between the story tab's feed presenter and its frame; it declares methods
 * only and holds no state or behavior.
 */
package unnamed;

import com.tencent.biz.qqstory.storyHome.model.VideoListHomeFeed;

/**
 * What the story tab's feed presenter tells its frame: a page of feeds came (onDataUpdated with
 * the HomeFeedData), the current feed changed, a feed or its videos were updated; and what it may
 * ask of it (reload, show the end guide).
 */
public interface FeedListener
{
  void onDataUpdated(Object data);

  void onCurrentFeedChange();

  void reloadFeeds();

  void onGuideRequested();

  void onFeedItemUpdate(String feedId);

  void onFeedVideoUpdate(VideoListHomeFeed item);
}
