/*
 * Identity rests on key alone: equals and hashCode compare only key, so two items with the same
 * key match in lists and maps whatever their other fields hold. copy moves every field across.
 */
package com.tencent.biz.qqstory.storyHome.memory.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One collection of a memories list: a year (collectionType 0) or a day (1) of an owner's videos,
 * known by its key (VideoCollectionEntry.getCollectionKey), with the videos shown in it.
 */
public class VideoCollectionItem
{
  public String key;
  public String collectionId;
  public int collectionType;
  public long collectionTime;
  public int collectionCount;
  public int viewTimes;
  public int hasShareToDiscover;
  public String address = "";
  public String label = "";
  public boolean isEmptyFakeItem;
  public List collectionVideoUIItemList = new ArrayList();

  /** Takes over what the other item of the same collection holds. */
  public void copy(VideoCollectionItem other)
  {
    this.key = other.key;
    this.collectionId = other.collectionId;
    this.collectionType = other.collectionType;
    this.collectionTime = other.collectionTime;
    this.collectionCount = other.collectionCount;
    this.viewTimes = other.viewTimes;
    this.hasShareToDiscover = other.hasShareToDiscover;
    this.address = other.address;
    this.label = other.label;
    this.isEmptyFakeItem = other.isEmptyFakeItem;
    // The video list becomes a new ArrayList of the same elements. Later adds or removes on either
    // item leave the other alone, but the elements themselves are shared.
    this.collectionVideoUIItemList = new ArrayList(other.collectionVideoUIItemList);
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof VideoCollectionItem)) {
      return false;
    }
    String k = ((VideoCollectionItem)o).key;
    // A null key equals only another null key.
    return this.key == null ? k == null : this.key.equals(k);
  }

  @Override
  public int hashCode()
  {
    return this.key == null ? 0 : this.key.hashCode();
  }
}
