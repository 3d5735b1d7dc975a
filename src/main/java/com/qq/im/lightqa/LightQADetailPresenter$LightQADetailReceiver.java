/*
 * Subscribes a LightQADetailPresenter to GetDetailEvent dispatches. On success it passes the
 * event's next index and end flag to onGetDetail; on error it resets the presenter's load state.
 */
package com.qq.im.lightqa;

import com.qq.story.interaction.LightQAHandler$GetDetailEvent;
import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.UIBaseEventReceiver;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.IEventReceiver;

public class LightQADetailPresenter$LightQADetailReceiver
  extends UIBaseEventReceiver
{
  /**
   * The presenter is given to the base class. The callbacks below cast their receiver argument
   * back to LightQADetailPresenter.
   */
  public LightQADetailPresenter$LightQADetailReceiver(LightQADetailPresenter paramLightQADetailPresenter)
  {
    super(paramLightQADetailPresenter);
  }
  
  @Override
  public Class acceptEventClass()
  {
    // Only GetDetailEvent instances reach onEvent or onEventError.
    return LightQAHandler$GetDetailEvent.class;
  }
  
  @Override
  public void onEventError(IEventReceiver paramIEventReceiver, BaseEvent paramBaseEvent)
  {
    onError((LightQADetailPresenter)paramIEventReceiver, (LightQAHandler$GetDetailEvent)paramBaseEvent);
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, BaseEvent paramBaseEvent)
  {
    onSuccess((LightQADetailPresenter)paramIEventReceiver, (LightQAHandler$GetDetailEvent)paramBaseEvent);
  }
  
  public void onSuccess(LightQADetailPresenter paramLightQADetailPresenter, LightQAHandler$GetDetailEvent paramGetDetailEvent)
  {
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "LightQADetailReceiver onSuccess");
    }
    // next is the index for the following page; isEnd set to 1 marks the last page.
    paramLightQADetailPresenter.onGetDetail(paramGetDetailEvent.next, paramGetDetailEvent.isEnd);
  }
  
  /**
   * Puts loadState back to idle, so a later loadMore asks for the failed page again.
   */
  public void onError(LightQADetailPresenter paramLightQADetailPresenter, LightQAHandler$GetDetailEvent paramGetDetailEvent)
  {
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "LightQADetailReceiver onError");
    }
    paramLightQADetailPresenter.loadState = 0;
  }
}
