/*
 * A VideoCollectionItem whose collectionId is the share group's id. It holds the group and two
 * lists, video items and vids, which are filled by whoever builds it.
 */
package com.tencent.biz.qqstory.storyHome.memory.model;

import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;

import java.util.ArrayList;
import java.util.List;

/** A share group shown as a collection: the group and its videos (items and vids). */
public class ShareGroupCollectionItem
  extends VideoCollectionItem
{
  public ShareGroupItem shareGroupItem;
  public List videoItemList = new ArrayList();
  public List<String> videoVidList = new ArrayList<String>();

  public ShareGroupCollectionItem(ShareGroupItem item)
  {
    this.shareGroupItem = item;
    this.collectionId = item.shareGroupId;
  }
}
