/*
 * Write-through cache of StoryVideoItem rows over the account database. Reads check the
 * ConcurrentHashMap first, fall back to em.find, and cache any hit. Writes copy into the single
 * kept instance per vid, so every holder of that instance sees the update. onInit must run before
 * any use; onDestroy closes the EntityManager.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The story videos of the account (SuperManager 5), kept in its database by vid and cached. */
public class StoryManager
  implements IManager
{
  /**
   * Holds at most one instance per vid. Callers receive these shared instances and may mutate
   * them.
   */
  private final ConcurrentHashMap<String, StoryVideoItem> cache = new ConcurrentHashMap<String, StoryVideoItem>();
  private EntityManager em;
  
  public void onInit()
  {
    this.em = QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager();
  }
  
  public void onDestroy()
  {
    this.em.close();
  }
  
  /** The video of vid, from the cache or the database; null when unknown. */
  public StoryVideoItem getStoryVideoItem(String vid)
  {
    if (vid == null) {
      return null;
    }
    // A vid missing from the database is not cached, so every lookup of an unknown vid queries
    // again.
    StoryVideoItem item = this.cache.get(vid);
    if (item == null)
    {
      item = (StoryVideoItem)this.em.find(StoryVideoItem.class, vid);
      if (item != null) {
        this.cache.put(vid, item);
      }
    }
    return item;
  }
  
  public StoryVideoItem getVideo(String vid)
  {
    return getStoryVideoItem(vid);
  }
  
  /** Stores the video under its vid, merged into the kept item of that vid, and returns the kept item. */
  public StoryVideoItem saveVideo(StoryVideoItem item)
  {
    return updateVideo(item.mVid, item);
  }
  
  /**
   * Stores item as the video of vid; when item carries another vid (a fake vid confirmed by the
   * server) the row of the old vid is replaced.
   */
  public synchronized StoryVideoItem updateVideo(String vid, StoryVideoItem item)
  {
    StoryVideoItem kept = getStoryVideoItem(vid);
    if (kept == null)
    {
      // A new instance receives the copy, so in this branch the caller's object does not become
      // the cached one. persistOrReplace inserts the row or replaces an existing one.
      kept = new StoryVideoItem();
      kept.copy(item);
      this.em.persistOrReplace(kept);
    }
    else
    {
      kept.copy(item);
      this.em.update(kept);
    }
    // The old key is removed and the kept item is cached under its own mVid. This moves the entry
    // when mVid differs from vid after the copy: vid "fake1" with item.mVid "v9" ends up cached
    // only under "v9".
    this.cache.remove(vid);
    this.cache.put(kept.mVid, kept);
    return kept;
  }
  
  /** Stores each video and returns the kept items, in the same order. */
  public List<StoryVideoItem> updateVideoItems(List<StoryVideoItem> items)
  {
    // Each item is saved separately, with no lock held across the whole list, so other saves may
    // run between two items.
    List<StoryVideoItem> kept = new ArrayList<StoryVideoItem>();
    for (StoryVideoItem item : items) {
      kept.add(saveVideo(item));
    }
    return kept;
  }
  
  public synchronized void deleteVideo(String vid)
  {
    this.cache.remove(vid);
    // A throwaway StoryVideoItem is built only to obtain the table name. Rows are matched on the
    // mVid column.
    this.em.delete(new StoryVideoItem().getTableName(), "mVid=?", new String[] { vid });
  }
  
  /** The videos of uid with story type type, newest first; with a key, only those created after that time (ms). */
  public List<StoryVideoItem> queryVideos(String uid, int type, String key)
  {
    String where = "mOwnerUid=? AND mStoryType=?";
    // The argument order must match the placeholders: uid, then type, then the key compared
    // against mCreateTime.
    String[] args = key == null ? new String[] { uid, String.valueOf(type) } : new String[] { uid, String.valueOf(type), key };
    if (key != null) {
      where = where + " AND mCreateTime>?";
    }
    List list = this.em.query(StoryVideoItem.class, false, where, args, null, null, "mCreateTime DESC", null);
    List<StoryVideoItem> out = new ArrayList<StoryVideoItem>();
    if (list != null) {
      for (Object o : list)
      {
        StoryVideoItem item = (StoryVideoItem)o;
        // putIfAbsent keeps any instance already cached for a vid, and that cached instance is
        // returned in place of the row just read.
        StoryVideoItem cached = this.cache.putIfAbsent(item.mVid, item);
        out.add(cached == null ? item : cached);
      }
    }
    return out;
  }
}
