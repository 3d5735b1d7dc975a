/*
 * Keeps the session's home feeds in a map by feed id, guarded by the instance lock. getHomeFeed
 * creates an empty GeneralHomeFeed on first request, so each feed id always maps to one object.
 * queryFeeds returns the feed items only for ids already present.
 */
package com.tencent.biz.qqstory.storyHome.model;

import com.tencent.biz.qqstory.model.IManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The story feeds of the account (SuperManager 11). A feed groups one user's videos of one local
 * day, named by the date (yyyyMMdd). requestCount counts the feed requests of the story tab;
 * updateCount is how many new videos the last refresh brought.
 */
public class FeedManager
  implements IManager
{
  public int requestCount;
  public int updateCount;

  private final java.util.HashMap<String, StoryHomeFeed> homeFeeds = new java.util.HashMap<String, StoryHomeFeed>();

  public void onInit() {}

  public void onDestroy() {}

  /** The date format of feeds (yyyyMMdd, local time); a new instance each call, as it is not thread-safe. */
  public static SimpleDateFormat getDateFormat()
  {
    // Locale.US keeps the digits ASCII whatever the device locale is. The time zone is the device
    // default.
    return new SimpleDateFormat("yyyyMMdd", Locale.US);
  }

  /** Today's feed date. */
  public static String getLocalDate()
  {
    return getDateFormat().format(new Date());
  }

  /** The home feed of feedId, made empty on first use. */
  public synchronized StoryHomeFeed getHomeFeed(String feedId)
  {
    // A null feedId also gets an entry, since HashMap accepts a null key.
    StoryHomeFeed feed = this.homeFeeds.get(feedId);
    if (feed == null)
    {
      VideoListFeedItem item = new VideoListFeedItem();
      item.feedId = feedId;
      feed = new GeneralHomeFeed(item);
      this.homeFeeds.put(feedId, feed);
    }
    return feed;
  }

  /** The feed items of the feeds named that this manager holds. */
  public synchronized java.util.List<VideoListFeedItem> queryFeeds(java.util.List<String> feedIds)
  {
    java.util.List<VideoListFeedItem> items = new java.util.ArrayList<VideoListFeedItem>();
    for (String feedId : feedIds)
    {
      StoryHomeFeed feed = this.homeFeeds.get(feedId);
      // Ids with no entry are skipped, so the result can be shorter than feedIds. The order
      // follows feedIds.
      if (feed != null) {
        items.add(feed.getFeedItem());
      }
    }
    return items;
  }
}
