/*
 * Receives story-deletion events from the dispatcher and, when the deletion succeeded, passes the
 * deleted video id to the owning StoryMemoryFrame, which drops that video from its collections and
 * counts.
 */
package com.qq.im.profile.content;

import com.tencent.biz.qqstory.model.DeleteStoryVideoEvent;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class StoryMemoryFrame$DeleteStoryVideoReceiver extends QQUIEventReceiver
{
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    onVideoDeleted((StoryMemoryFrame) receiver, (DeleteStoryVideoEvent) dispatchable);
  }

  public StoryMemoryFrame$DeleteStoryVideoReceiver(StoryMemoryFrame frame)
  {
    super(frame);
  }

  public void onVideoDeleted(StoryMemoryFrame frame, DeleteStoryVideoEvent event)
  {
    if (event.errorInfo.isFail())
    {
      SLog.error(TAG, "deleted story failed");
      return;
    }
    String vid = event.vid;
    // A null vid or an unavailable frame callback leaves the frame untouched; the call goes
    // through removeVideoOf because removeVideo is private.
    if ((vid != null) && (frame.callBack.isAvailable()))
      StoryMemoryFrame.removeVideoOf(frame, vid);
  }

  @Override
  public Class acceptEventClass()
  {
    return DeleteStoryVideoEvent.class;
  }
}
