/*
 * An in-memory map from id to group, cleared in onDestroy. Save and get are synchronized, so
 * callers on different threads see the map consistently.
 */
package com.tencent.biz.qqstory.shareGroup.model;

import com.tencent.biz.qqstory.model.IManager;

import java.util.LinkedHashMap;

/** The share groups known to this account (SuperManager 7), by id. */
public class ShareGroupManager
  implements IManager
{
  private final LinkedHashMap<String, ShareGroupItem> groups = new LinkedHashMap<String, ShareGroupItem>();

  public void onInit() {}

  public void onDestroy()
  {
    this.groups.clear();
  }

  public synchronized void saveShareGroup(ShareGroupItem item)
  {
    // Saving again with the same id replaces the earlier item, but LinkedHashMap keeps the key's
    // original insertion position.
    this.groups.put(item.shareGroupId, item);
  }

  public synchronized ShareGroupItem getShareGroup(String shareGroupId)
  {
    return this.groups.get(shareGroupId);
  }
}
