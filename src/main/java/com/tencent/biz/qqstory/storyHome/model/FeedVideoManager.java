/*
 * Stores one FeedVideoInfo per feed and source under the key feedId#source, all under the instance
 * lock. getOrCreate is the only method that adds entries.
 */
package com.tencent.biz.qqstory.storyHome.model;

import com.tencent.biz.qqstory.model.IManager;

import java.util.HashMap;

/** The loaded videos of feeds (SuperManager 12), by feed id and source. */
public class FeedVideoManager
  implements IManager
{
  private final HashMap<String, FeedVideoInfo> infos = new HashMap<String, FeedVideoInfo>();

  public void onInit() {}

  public void onDestroy() {}

  /** Starts feedId afresh: its loaded videos are dropped. */
  public synchronized void prepareFeed(String feedId)
  {
    // Loops over a copy of the keys so that entries can be removed inside the loop. The # after
    // feedId prevents a bare prefix match: prepareFeed("ab") drops "ab#1" and "ab#2" but not
    // "abc#1".
    for (String key : new java.util.ArrayList<String>(this.infos.keySet())) {
      if (key.startsWith(feedId + "#")) {
        this.infos.remove(key);
      }
    }
  }

  /** The loaded videos of feedId from source, null before a page came. */
  public synchronized FeedVideoInfo getFeedVideoInfo(String feedId, int feedSource)
  {
    return this.infos.get(feedId + "#" + feedSource);
  }

  public synchronized FeedVideoInfo getOrCreate(String feedId, int feedSource)
  {
    FeedVideoInfo info = this.infos.get(feedId + "#" + feedSource);
    if (info == null)
    {
      info = new FeedVideoInfo(feedId, feedSource);
      this.infos.put(feedId + "#" + feedSource, info);
    }
    return info;
  }
}
