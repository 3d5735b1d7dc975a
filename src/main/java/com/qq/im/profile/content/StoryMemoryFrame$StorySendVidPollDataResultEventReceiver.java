/*
 * Receives poll-result events from the dispatcher and turns their boxed vote counts into an int
 * array before handing vid, counts and result to StoryMemoryFrame.updatePollResult, which stores
 * them on the matching video.
 */
package com.qq.im.profile.content;

import com.tencent.biz.qqstory.network.handler.SendVidPollDataHandler$SendVidPollDataResultEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class StoryMemoryFrame$StorySendVidPollDataResultEventReceiver extends QQUIEventReceiver
{
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    onPollDataResult((StoryMemoryFrame) receiver, (SendVidPollDataHandler$SendVidPollDataResultEvent) dispatchable);
  }

  public StoryMemoryFrame$StorySendVidPollDataResultEventReceiver(StoryMemoryFrame frame)
  {
    super(frame);
  }

  public void onPollDataResult(StoryMemoryFrame frame, SendVidPollDataHandler$SendVidPollDataResultEvent event)
  {
    int size = event.pollNumbers.size();
    int[] pollNumbers = new int[size];
    // The loop copies each count in order and calls updatePollResult once, when the index reaches
    // the size; an empty list still triggers the update, with a zero-length array.
    for (int j = 0; ; j++)
    {
      if (j >= size)
      {
        frame.updatePollResult(event.vid, pollNumbers, event.pollResult);
        return;
      }
      pollNumbers[j] = event.pollNumbers.get(j).intValue();
    }
  }

  @Override
  public Class acceptEventClass()
  {
    return SendVidPollDataHandler$SendVidPollDataResultEvent.class;
  }
}
