/*
 * Subclasses fetch with requestVideoList and hand each result to notifyResult, which builds the
 * event and broadcasts it through Dispatchers. start begins a load only while the sync is enabled,
 * and stop disables it so that results arriving later are dropped.
 */
package com.tencent.biz.qqstory.playvideo.model;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tribe.async.dispatch.Dispatchers;

import java.util.List;

/**
 * Loads a player's video list and reports it as a PlayerVideoListEvent under the player's key.
 */
public abstract class BaseVidListPlayingListSync
{
  protected String key;
  protected boolean enabled = true;

  protected BaseVidListPlayingListSync(String key)
  {
    this.key = key;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void start()
  {
    if (this.enabled) {
      // Loads from getStartPosition, which is 0 unless a subclass overrides it.
      requestVideoList(getStartPosition());
    }
  }

  public void stop()
  {
    this.enabled = false;
  }

  protected int getStartPosition()
  {
    return 0;
  }

  public boolean isLoadFailed(StoryVideoItem item)
  {
    // No item is ever treated as failed at this level.
    return false;
  }

  protected abstract void requestVideoList(int minVisibleItemIndex);

  protected void notifyResult(List videoItems, boolean isEnd, ErrorMessage error)
  {
    // Results that arrive after stop are discarded without an event.
    if (!this.enabled) {
      return;
    }
    DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent event = new DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent();
    event.key = this.key;
    event.errorInfo = error;
    // error must not be null. A failed error marks the event as an error, and the event still
    // carries any items.
    event.isError = error.isFail();
    event.isEnd = isEnd;
    if (videoItems != null)
    {
      event.videoItems.addAll(videoItems);
      for (Object item : videoItems) {
        // vidList holds each item's mVid in the same order as videoItems.
        event.vidList.add(((StoryVideoItem)item).mVid);
      }
    }
    // totalCount is the number of items passed in, not a total from the server.
    event.totalCount = event.videoItems.size();
    Dispatchers.get().dispatch(event);
  }
}
