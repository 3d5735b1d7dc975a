/*
 * Read-only access to memory rows. onInit opens an EntityManager and onDestroy closes it, so the
 * getters may only run between those two calls. getCollectionItem copies a stored entry into a
 * VideoCollectionItem, moving videoCount into collectionCount; collectionName and ownerUid are not
 * carried over.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.MemoryInfoEntry;
import com.tencent.biz.qqstory.database.VideoCollectionEntry;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.mobileqq.persistence.EntityManager;

/** What is known of users' memories (albums), SuperManager 19, kept in the account's database. */
public class MemoryManager
  implements IManager
{
  private EntityManager em;

  public void onInit()
  {
    this.em = QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager();
  }

  public void onDestroy()
  {
    this.em.close();
  }

  /** The memory info of uid; null when none is kept. */
  public MemoryInfoEntry getMemoryInfo(String uid)
  {
    return (MemoryInfoEntry)this.em.find(MemoryInfoEntry.class, uid);
  }

  /** The collection kept under key (VideoCollectionEntry.getCollectionKey); null when none is kept. */
  public VideoCollectionItem getCollectionItem(String key)
  {
    VideoCollectionEntry entry = (VideoCollectionEntry)this.em.find(VideoCollectionEntry.class, key);
    if (entry == null) {
      return null;
    }
    VideoCollectionItem item = new VideoCollectionItem();
    item.key = entry.key;
    item.collectionId = entry.collectionId;
    item.collectionType = entry.collectionType;
    item.collectionTime = entry.collectionTime;
    item.collectionCount = entry.videoCount;
    return item;
  }
}
