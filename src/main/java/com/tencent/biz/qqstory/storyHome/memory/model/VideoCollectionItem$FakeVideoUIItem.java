/*
 * Per-video state for a collection. checked starts false and enabled starts true, so a new item is
 * offered but not selected.
 */
package com.tencent.biz.qqstory.storyHome.memory.model;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

/** A video shown in a collection (its id and item), and whether a picker has it checked or offers it. */
public class VideoCollectionItem$FakeVideoUIItem
{
  public String videoId;
  public StoryVideoItem videoItem;
  public boolean checked;
  public boolean enabled = true;

  public VideoCollectionItem$FakeVideoUIItem(String videoId, StoryVideoItem videoItem)
  {
    this.videoId = videoId;
    this.videoItem = videoItem;
  }
}
