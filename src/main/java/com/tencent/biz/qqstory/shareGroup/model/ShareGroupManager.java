package com.tencent.biz.qqstory.shareGroup.model;

import com.tencent.biz.qqstory.model.IManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The share groups known to this account (SuperManager 7), by id; a member's groups by its union id. */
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
    this.groups.put(item.shareGroupId, item);
  }

  public synchronized ShareGroupItem getShareGroup(String shareGroupId)
  {
    return this.groups.get(shareGroupId);
  }

  /** The groups unionId owns or is shown in. */
  public synchronized List<ShareGroupItem> getShareGroupsOf(String unionId)
  {
    List<ShareGroupItem> list = new ArrayList<ShareGroupItem>();
    for (ShareGroupItem item : this.groups.values()) {
      if ((unionId.equals(item.ownerUnionId)) || (item.headerUnionIdList.contains(unionId))) {
        list.add(item);
      }
    }
    return list;
  }
}
