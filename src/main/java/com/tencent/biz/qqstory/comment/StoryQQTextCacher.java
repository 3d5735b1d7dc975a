/*
 * A process-wide singleton around an LRU cache of 300 entries.
 */
package com.tencent.biz.qqstory.comment;

import android.support.v4.util.LruCache;

/**
 * The built comment and like lines, by key, so that a rebound row skips rebuilding its spans.
 */
public class StoryQQTextCacher
{
  private static StoryQQTextCacher sInstance;
  /**
   * Counted by entries, not text length, so 300 lines are kept whatever their size.
   */
  private final LruCache<String, CharSequence> cache = new LruCache<String, CharSequence>(300);

  public static synchronized StoryQQTextCacher getInstance()
  {
    if (sInstance == null) {
      sInstance = new StoryQQTextCacher();
    }
    return sInstance;
  }

  public CharSequence get(String key)
  {
    // A null key gives null, just as a miss does.
    return key == null ? null : this.cache.get(key);
  }

  public void put(String key, CharSequence text)
  {
    // Null keys and null texts are never stored.
    if (key != null && text != null) {
      this.cache.put(key, text);
    }
  }

  public void clear()
  {
    this.cache.evictAll();
  }
}
