package com.tencent.biz.qqstory.storyHome.memory.controller;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tencent.biz.qqstory.storyHome.memory.model.ShareGroupCollectionItem;
import com.tribe.async.dispatch.Dispatchers;

import java.util.List;

/**
 * Pages a member's share groups (as ShareGroupCollectionItems) from the share group manager and
 * tells them as a ShareGroupPageLoader$GetShareGroupListEvent carrying the loader's tag.
 */
public class ShareGroupPageLoader
{
  private static final int PAGE_SIZE = 10;
  private final String unionId;
  private final String tag;
  private int next;

  public ShareGroupPageLoader(String unionId, String tag)
  {
    this.unionId = unionId;
    this.tag = tag;
  }

  public void loadPage(String cookie, int start)
  {
    this.next = start;
    loadNextPage();
  }

  public void loadNextPage()
  {
    List<ShareGroupItem> all = ((ShareGroupManager)SuperManager.getInstance().getManager(7)).getShareGroupsOf(this.unionId);
    ShareGroupPageLoader$GetShareGroupListEvent event = new ShareGroupPageLoader$GetShareGroupListEvent();
    event.tag = this.tag;
    event.isFirstPage = this.next == 0;
    int end = Math.min(all.size(), this.next + PAGE_SIZE);
    for (int i = this.next; i < end; i++) {
      event.shareGroupList.add(new ShareGroupCollectionItem(all.get(i)));
    }
    this.next = end;
    event.isEnd = end >= all.size();
    Dispatchers.get().dispatch(event);
  }
}
