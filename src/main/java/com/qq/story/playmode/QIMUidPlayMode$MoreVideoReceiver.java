/*
 * Forwards results from the more-video loader to a QIMUidPlayMode and accepts only GetVideoResult
 * events. A finished result hands its videos and first-page flag to onGetDataOnUIThread; an
 * unfinished one shows the error tips.
 */
package com.qq.story.playmode;

import com.qq.friendstory.model.MoreVideoLoader$GetVideoResult;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class QIMUidPlayMode$MoreVideoReceiver
  extends QQUIEventReceiver
{
  final QIMUidPlayMode playMode;
  
  public QIMUidPlayMode$MoreVideoReceiver(QIMUidPlayMode mode, QIMUidPlayMode receiver)
  {
    super(receiver);
    this.playMode = mode;
  }
  
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    // The dispatcher's receiver is cast for the call, but onGetVideoResult acts on the stored
    // playMode.
    onGetVideoResult((QIMUidPlayMode)receiver, (MoreVideoLoader$GetVideoResult)dispatchable);
  }
  
  public void onGetVideoResult(QIMUidPlayMode mode, MoreVideoLoader$GetVideoResult result)
  {
    if (QLog.isColorLevel()) {
      QLog.i(TAG, 2, "get videos onEvent");
    }
    if (result.finished)
    {
      // This branch runs only when finished is true, so the result flag passed on is always true.
      this.playMode.onGetDataOnUIThread(result.videos, result.finished, result.firstPage);
      return;
    }
    this.playMode.showErrorTips();
  }
  
  @Override
  public Class acceptEventClass()
  {
    return MoreVideoLoader$GetVideoResult.class;
  }
}
