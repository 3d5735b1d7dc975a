/*
 * A plain row record; which fields mean anything depends on itemType, and unset ones stay 0 or
 * null.
 */
package com.tencent.biz.qqstory.troop.memories;

/**
 * One row of a troop's story list: itemType 1 is a day (feedId, publishCount), 2 a video of that
 * day (vid; dayVideoCount and dayVideoIndex are filled in while a page is walked), 3 the footer.
 */
public class TroopStoryItemInfo
{
  public int itemType;
  public String feedId;
  public int publishCount;
  public String vid;
  public int dayVideoCount;
  public int dayVideoIndex;
}
