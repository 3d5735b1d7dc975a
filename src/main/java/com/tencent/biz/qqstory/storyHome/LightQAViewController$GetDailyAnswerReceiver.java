/*
 * Receives the daily-answers event for a LightQAViewController and turns it into a main-thread
 * message. The message has what 2 and the question id in arg1, and the controller's handleMessage
 * routes it to updateDanmu.
 */
package com.tencent.biz.qqstory.storyHome;

import android.os.Message;

import com.qq.story.interaction.LightQAHandler$GetDailyAnswerEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public final class LightQAViewController$GetDailyAnswerReceiver
  extends QQUIEventReceiver
{
  public LightQAViewController$GetDailyAnswerReceiver(LightQAViewController controller)
  {
    super(controller);
  }
  
  @Override
  public Class acceptEventClass()
  {
    return LightQAHandler$GetDailyAnswerEvent.class;
  }
  
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    // Generic dispatcher entry: it casts to the typed overload below, so the receiver passed in
    // must be a LightQAViewController.
    onEvent((LightQAViewController)receiver, (LightQAHandler$GetDailyAnswerEvent)dispatchable);
  }
  
  public void onEvent(LightQAViewController controller, LightQAHandler$GetDailyAnswerEvent event)
  {
    Message message = Message.obtain();
    message.what = 2;
    message.arg1 = event.questionId;
    controller.handler.sendMessage(message);
  }
}
