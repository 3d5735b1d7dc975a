/*
 * Receives the daily-question event and asks the controller to rebuild its question UI by posting
 * empty message 1, which handleMessage routes to updateQuestionUI.
 */
package com.tencent.biz.qqstory.storyHome;

import com.qq.story.interaction.LightQAHandler$GetDailyQuestionEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public final class LightQAViewController$GetDailyQuestionReceiver
  extends QQUIEventReceiver
{
  public LightQAViewController$GetDailyQuestionReceiver(LightQAViewController controller)
  {
    super(controller);
  }
  
  @Override
  public Class acceptEventClass()
  {
    return LightQAHandler$GetDailyQuestionEvent.class;
  }
  
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    onEvent((LightQAViewController)receiver, (LightQAHandler$GetDailyQuestionEvent)dispatchable);
  }
  
  public void onEvent(LightQAViewController controller, LightQAHandler$GetDailyQuestionEvent event)
  {
    // Error code 11000 is handled like success. Any other failure posts nothing and leaves the UI
    // as it was.
    if ((event.errorInfo.isSuccess()) || (event.errorInfo.errorCode == 11000)) {
      controller.handler.sendEmptyMessage(1);
    }
  }
}
