/*
 * Dispatcher subscriber for the outcome of a video report: acceptEventClass declares
 * ReportEvilHandler$ReportEvent as its event type, onEvent casts each dispatched event to it, and
 * onReportResult shows a success or failure toast chosen by errorInfo.isSuccess(). The toasts use
 * the application context, so no activity reference is needed.
 */
package com.tencent.biz.qqstory.playmode.child;

import com.tencent.biz.qqstory.network.handler.ReportEvilHandler$ReportEvent;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class FriendsPlayMode$ReportVideoReceiver
  extends QQUIEventReceiver
{
  public FriendsPlayMode$ReportVideoReceiver(IEventReceiver paramIEventReceiver)
  {
    super(paramIEventReceiver);
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    // The cast relies on acceptEventClass having declared ReportEvent as the event type this
    // receiver is subscribed for.
    onReportResult(paramIEventReceiver, (ReportEvilHandler$ReportEvent)paramDispatchable);
  }
  
  public void onReportResult(IEventReceiver paramIEventReceiver, ReportEvilHandler$ReportEvent paramReportEvent)
  {
    if (paramReportEvent.errorInfo.isSuccess()) {
      QQToast.makeText(PlayModeUtils.getAppContext(), QQToast.ICON_SUCCESS, "举报成功，客服人员会尽快处理", 0).show();
    } else {
      QQToast.makeText(PlayModeUtils.getAppContext(), QQToast.ICON_ERROR, "举报失败，请稍后重试", 0).show();
    }
  }
  
  @Override
  public Class acceptEventClass()
  {
    return ReportEvilHandler$ReportEvent.class;
  }
}
