/*
 * Event payload carrying one load result of a player's video list. Both lists start empty rather
 * than null, so receivers can iterate them even on an error event.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's video list as loaded by its synchronizer: key names the player (its list sync),
 * videoItems the videos in play order; isError when the load failed.
 */
public class DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent
  extends BaseEvent
{
  public String key;
  public boolean isLocal;
  public boolean isEnd;
  public boolean isError;
  public int totalCount;
  public List videoItems = new ArrayList();
  public List vidList = new ArrayList();
}
