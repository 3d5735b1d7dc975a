/*
 * Event receiver tied to one VideoPlayModeBase: it takes player video list events and passes on
 * only those whose key matches the mode's syncContext.
 */
package com.tencent.biz.qqstory.playmode;

import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent;
import com.tribe.async.dispatch.QQUIEventReceiver;

/**
 * Hands a play mode the video lists its own list sync (by key) has loaded.
 */
public class VideoPlayModeBase$PlayerVideoListReceiver
  extends QQUIEventReceiver<VideoPlayModeBase, DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent>
{
  public VideoPlayModeBase$PlayerVideoListReceiver(VideoPlayModeBase mode)
  {
    super(mode);
  }

  @Override
  public Class acceptEventClass()
  {
    return DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent.class;
  }

  @Override
  public void onEvent(VideoPlayModeBase mode, DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent event)
  {
    // syncContext is set in the mode's constructor and is never null, so events keyed for other
    // modes' syncs are simply ignored.
    if (mode.syncContext.equals(event.key)) {
      mode.onPlayerVideoListEvent(event);
    }
  }
}
