/*
 * Subscribes the frame to rate-data result events. acceptEventClass names the event type the
 * dispatcher routes here, and onEvent casts the receiver to StoryMemoryFrame and the payload to
 * that event before calling onRateDataResult. StoryMemoryFrame registers this receiver in
 * initViews and unregisters it in onDestroy.
 */
package com.qq.im.profile.content;

import com.tencent.biz.qqstory.network.handler.SendVidRateDataHandler$SendVidRateDataResultEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class StoryMemoryFrame$StorySendVidRateDataResultEventReceiver extends QQUIEventReceiver
{
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    onRateDataResult((StoryMemoryFrame) receiver, (SendVidRateDataHandler$SendVidRateDataResultEvent) dispatchable);
  }

  public StoryMemoryFrame$StorySendVidRateDataResultEventReceiver(StoryMemoryFrame frame)
  {
    super(frame);
  }

  public void onRateDataResult(StoryMemoryFrame frame, SendVidRateDataHandler$SendVidRateDataResultEvent event)
  {
  }

  @Override
  public Class acceptEventClass()
  {
    return SendVidRateDataHandler$SendVidRateDataResultEvent.class;
  }
}
