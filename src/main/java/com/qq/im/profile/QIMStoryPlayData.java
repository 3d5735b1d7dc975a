/*
 * Caches one owner's story collections and the videos of each, so a player can move through them
 * without asking the server again. collectionItems keeps the collections in the order they
 * arrived. collectionVideos maps the cid of each type-1 collection to a video list the cache owns;
 * both add methods fill the two structures together, and the remove, lookup and append methods
 * read or edit them. hasMoreVideos and hasMoreCollections tell callers whether the server has
 * further pages, and both answer false in offline mode. Switching from offline to online empties
 * the whole cache.
 */
package com.qq.im.profile;

import android.text.TextUtils;
import android.util.Log;

import com.qq.im.profile.content.StoryMemoryFrame$StoryCollectionWrapper;
import com.tencent.biz.qqstory.database.VideoCollectionEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QIMStoryPlayData
{
  /**
   * Set by addCollectionList; its nextCollectionCookie decides hasMoreCollections.
   */
  public QIMProfile profile;
  /**
   * Keyed by Integer cid; only type-1 collections get an entry, and removeVideoFromCache expects
   * every type-1 item in collectionItems to have one.
   */
  Map collectionVideos = new HashMap();
  List collectionItems = new ArrayList();
  private boolean offlineMode;
  
  public void setOfflineMode(boolean offline)
  {
    // Only a switch from offline to online clears; staying offline or going offline keeps what is
    // cached.
    if ((this.offlineMode) && (!offline)) {
      clearCache();
    }
    this.offlineMode = offline;
  }
  
  public void addCollectionList(QIMProfile profile, List wrappers)
  {
    this.profile = profile;
    // Runs only when more wrappers are offered than items are cached: with 3 cached and 3 wrappers
    // passed, nothing is added even if the wrappers differ.
    if (this.collectionItems.size() < wrappers.size())
    {
      ArrayList newItems = new ArrayList();
      for (int i = 0; i < wrappers.size(); i++)
      {
        StoryMemoryFrame$StoryCollectionWrapper wrapper = (StoryMemoryFrame$StoryCollectionWrapper)wrappers.get(i);
        // Skips cids of 0 or below and cids already cached, so a later page that repeats a
        // collection does not add it again.
        if ((wrapper.item.cid > 0) && (!hasCollection(wrapper.item.cid)))
        {
          newItems.add(wrapper.item);
          if (wrapper.item.type == 1)
          {
            // A fresh list receives the wrapper's videos, so appendVideos and removeVideoFromCache
            // edit the cache's own list; a null wrapper list becomes an empty one.
            List videos = new ArrayList();
            if (wrapper.videos != null) {
              videos.addAll(wrapper.videos);
            }
            this.collectionVideos.put(Integer.valueOf(wrapper.item.cid), videos);
          }
        }
      }
      // New items join only after the loop, so hasCollection inside it checks against what was
      // cached before this call.
      this.collectionItems.addAll(newItems);
    }
  }
  
  /**
   * Removes the video with this vid, which must not be null, from the collection holding it. The
   * scan keeps the last match and the last type-0 item, and nothing is removed unless both were
   * found.
   */
  public void removeVideoFromCache(String vid)
  {
    QIMStoryCollectionItem ownerItem = null;
    int videoIndex = -1;
    QIMStoryCollectionItem defaultItem = null;
    for (int i = 0; i < this.collectionItems.size(); i++)
    {
      QIMStoryCollectionItem item = (QIMStoryCollectionItem)this.collectionItems.get(i);
      if (item.type == 1)
      {
        // Relies on a list existing for every type-1 cid, which both add methods ensure.
        List videos = (List)this.collectionVideos.get(Integer.valueOf(item.cid));
        for (int k = 0; k < videos.size(); k++) {
          if (vid.equals(((QIMVideoItem)videos.get(k)).vid))
          {
            videoIndex = k;
            ownerItem = item;
          }
        }
      }
      else if (item.type == 0)
      {
        defaultItem = item;
      }
    }
    if ((videoIndex >= 0) && (defaultItem != null))
    {
      List videos = (List)this.collectionVideos.get(Integer.valueOf(ownerItem.cid));
      // The size is read before removal: a list of 1 becoming empty drops the collection from
      // collectionItems, while its empty map entry stays.
      int size = videos.size();
      videos.remove(videoIndex);
      if (size == 1) {
        this.collectionItems.remove(ownerItem);
      }
      // The type-0 item goes when its own videoCount field is 0; this method never changes that
      // field.
      if (defaultItem.videoCount == 0) {
        this.collectionItems.remove(defaultItem);
      }
    }
    StringBuilder log = new StringBuilder();
    log.append("CollectionListCache = ");
    log.append(this.collectionItems.size());
    Log.d("app2", log.toString());
  }
  
  private boolean hasCollection(int cid)
  {
    Iterator iterator = this.collectionItems.iterator();
    while (iterator.hasNext()) {
      if (((QIMStoryCollectionItem)iterator.next()).cid == cid) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns a new list of vids in cache order, empty for an unknown cid.
   */
  public List getVideoIds(int cid)
  {
    List videos = (List)this.collectionVideos.get(Integer.valueOf(cid));
    ArrayList vids = new ArrayList();
    if (videos != null)
    {
      Iterator iterator = videos.iterator();
      while (iterator.hasNext()) {
        vids.add(((QIMVideoItem)iterator.next()).vid);
      }
    }
    return vids;
  }
  
  /**
   * Returns null for an unknown cid and an empty list when vid is absent or last; for videos a, b,
   * c and vid b it returns [c]. Only the first match counts.
   */
  public List getVideosAfter(String vid, int cid)
  {
    List videos = (List)this.collectionVideos.get(Integer.valueOf(cid));
    List result = null;
    if (videos != null)
    {
      result = new ArrayList();
      boolean found = false;
      for (int i = 0; i < videos.size(); i++)
      {
        QIMVideoItem video = (QIMVideoItem)videos.get(i);
        if (found) {
          result.add(video);
        } else if ((video.vid != null) && (video.vid.equals(vid))) {
          found = true;
        }
      }
    }
    return result;
  }
  
  /**
   * Linear scan returning the first item with this cid, or null.
   */
  public QIMStoryCollectionItem findCollectionItem(int cid)
  {
    Iterator iterator = this.collectionItems.iterator();
    while (iterator.hasNext())
    {
      QIMStoryCollectionItem item = (QIMStoryCollectionItem)iterator.next();
      if (item.cid == cid) {
        return item;
      }
    }
    return null;
  }
  
  /**
   * A non-empty nextCookie on the item means the server holds more of its videos.
   */
  public boolean hasMoreVideos(int cid)
  {
    if (!this.offlineMode)
    {
      Iterator iterator = this.collectionItems.iterator();
      while (iterator.hasNext())
      {
        QIMStoryCollectionItem item = (QIMStoryCollectionItem)iterator.next();
        if ((item.cid == cid) && (!TextUtils.isEmpty(item.nextCookie))) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Appends only videos whose vid is not yet cached for cid: cached a, b plus incoming b, c gives
   * a, b, c. Nothing changes when either list is null.
   */
  public void appendVideos(int cid, List videos)
  {
    List cached = (List)this.collectionVideos.get(Integer.valueOf(cid));
    StringBuilder log = new StringBuilder();
    log.append("updateVideoListInCache returnVideoListCount=");
    log.append(videos == null ? "null" : String.valueOf(videos.size()));
    log.append(" cacheCount=");
    // An unknown cid or a null video list is logged as "null" before the check below.
    log.append(cached == null ? "null" : String.valueOf(cached.size()));
    log.append(" collectionID=");
    log.append(cid);
    Log.d("app2", log.toString());
    if ((cached != null) && (videos != null))
    {
      List newVideos = new ArrayList();
      for (int i = 0; i < videos.size(); i++)
      {
        QIMVideoItem video = (QIMVideoItem)videos.get(i);
        // A video with a null vid never matches in containsVideo and is always appended.
        if (!containsVideo(video.vid, cached)) {
          newVideos.add(video);
        }
      }
      cached.addAll(newVideos);
      log = new StringBuilder();
      log.append("updateVideoListInCache cacheCount=");
      log.append(cached.size());
      log.append(" collectionID=");
      log.append(cid);
      Log.d("app2", log.toString());
    }
  }
  
  private boolean containsVideo(String vid, List videos)
  {
    Iterator iterator = videos.iterator();
    while (iterator.hasNext())
    {
      QIMVideoItem video = (QIMVideoItem)iterator.next();
      if ((vid != null) && (vid.equals(video.vid))) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * True only online, with a profile set and a non-empty nextCollectionCookie.
   */
  public boolean hasMoreCollections()
  {
    return (!this.offlineMode) && (this.profile != null) && (!TextUtils.isEmpty(this.profile.nextCollectionCookie));
  }
  
  /**
   * Fills each non-null list from type-1 items in cache order; pass null to skip either list.
   */
  public void collectCacheKeys(List collectionKeys, List feedIds)
  {
    Iterator iterator = this.collectionItems.iterator();
    while (iterator.hasNext())
    {
      QIMStoryCollectionItem item = (QIMStoryCollectionItem)iterator.next();
      if (item.type == 1)
      {
        if (collectionKeys != null)
        {
          int cid = item.cid;
          // The owner uid comes from the first video of item.videos, not from collectionVideos,
          // and stays empty when that list is null or empty.
          String ownerUid = "";
          if ((item.videos != null) && (item.videos.size() > 0)) {
            ownerUid = ((QIMVideoItem)item.videos.get(0)).ownerUid;
          }
          collectionKeys.add(VideoCollectionEntry.getCollectionKey(1, String.valueOf(cid), ownerUid));
        }
        if (feedIds != null) {
          feedIds.add(item.feedId);
        }
      }
    }
  }
  
  /**
   * Same filtering and map filling as addCollectionList, but with no size check and without
   * setting profile.
   */
  public void addStoryItems(List items)
  {
    StringBuilder log = new StringBuilder();
    log.append("updateStoryListInCache cacheSize=");
    log.append(this.collectionItems.size());
    log.append(" collectionList=");
    log.append(items.size());
    Log.d("app2", log.toString());
    ArrayList newItems = new ArrayList();
    for (int i = 0; i < items.size(); i++)
    {
      QIMStoryCollectionItem item = (QIMStoryCollectionItem)items.get(i);
      if ((item.cid > 0) && (!hasCollection(item.cid)))
      {
        newItems.add(item);
        if (item.type == 1)
        {
          List videos = new ArrayList();
          if (item.videos != null) {
            videos.addAll(item.videos);
          }
          this.collectionVideos.put(Integer.valueOf(item.cid), videos);
        }
      }
    }
    this.collectionItems.addAll(newItems);
    log = new StringBuilder();
    log.append("updateStoryListInCache222 cacheSize=");
    log.append(this.collectionItems.size());
    Log.d("app2", log.toString());
  }
  
  /**
   * Returns the items after the first one with this cid; the list is empty when that cid is absent
   * or last.
   */
  public List getItemsAfter(int cid)
  {
    ArrayList result = new ArrayList();
    boolean found = false;
    Iterator iterator = this.collectionItems.iterator();
    while (iterator.hasNext())
    {
      QIMStoryCollectionItem item = (QIMStoryCollectionItem)iterator.next();
      if (found) {
        result.add(item);
      } else if (item.cid == cid) {
        found = true;
      }
    }
    return result;
  }
  
  public void clearCache()
  {
    this.collectionVideos.clear();
    // With collectionVideos cleared as well, getVideoIds returns empty lists and getVideosAfter
    // null until data is added again.
    List items = this.collectionItems;
    if (items != null) {
      items.clear();
    }
  }
}
