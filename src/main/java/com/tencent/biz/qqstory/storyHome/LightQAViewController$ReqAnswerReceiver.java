/*
 * Receives the result of submitting an answer. On success it posts message 4 with the question id
 * in arg1 and the answer id in arg2, and the controller's handleMessage then opens the detail page
 * and marks the question answered. On failure it only shows a toast with fixed text.
 */
package com.tencent.biz.qqstory.storyHome;

import android.os.Message;

import com.qq.story.interaction.LightQAHandler$AnswerEvent;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.widget.QQToast;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public final class LightQAViewController$ReqAnswerReceiver
  extends QQUIEventReceiver
{
  public LightQAViewController$ReqAnswerReceiver(LightQAViewController controller)
  {
    super(controller);
  }
  
  @Override
  public Class acceptEventClass()
  {
    return LightQAHandler$AnswerEvent.class;
  }
  
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    onEvent((LightQAViewController)receiver, (LightQAHandler$AnswerEvent)dispatchable);
  }
  
  public void onEvent(LightQAViewController controller, LightQAHandler$AnswerEvent event)
  {
    if (event.errorInfo.isSuccess())
    {
      Message message = Message.obtain();
      message.what = 4;
      message.arg1 = event.questionId;
      // handleMessage reads arg2 as an index into the question's answers list, so answerId must be
      // a position in that list.
      message.arg2 = event.answerId;
      controller.handler.sendMessage(message);
    }
    else
    {
      QQToast.makeText(BaseApplicationImpl.getApplication().getApplicationContext(), QQToast.ICON_DEFAULT,
          "\u56de\u7b54\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002", 1).show();
    }
  }
}
