/*
 * LbsManager.requestPOIList raises pageIndex by one after every lookup, successful or not; type is
 * set once.
 */
package com.tencent.biz.qqstory.model.lbs;

/** One run of place requests of a kind; pageIndex counts the pages fetched. */
public class LbsManager$POIListRequestSession
{
  public final int type;
  public int pageIndex;

  public LbsManager$POIListRequestSession(int type)
  {
    this.type = type;
  }
}
