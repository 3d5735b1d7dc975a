/*
 * Handles a story video deletion event by reloading the play mode's data. On success it removes
 * the deleted video from the pager, and on a failure that is not silent it shows an error toast.
 * The reload runs first, whatever the outcome.
 */
package com.tencent.biz.qqstory.playmode.child;

import com.tencent.biz.qqstory.model.DeleteStoryVideoEvent;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class HasDialogPlayModeBase$StoryVideoDeleteReceiver
  extends QQUIEventReceiver
{
  public HasDialogPlayModeBase$StoryVideoDeleteReceiver(HasDialogPlayModeBase paramHasDialogPlayModeBase)
  {
    super(paramHasDialogPlayModeBase);
  }
  
  @Override
  public Class acceptEventClass()
  {
    return DeleteStoryVideoEvent.class;
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    onEvent((HasDialogPlayModeBase)paramIEventReceiver, (DeleteStoryVideoEvent)paramDispatchable);
  }
  
  public void onEvent(HasDialogPlayModeBase paramHasDialogPlayModeBase, DeleteStoryVideoEvent paramDeleteStoryVideoEvent)
  {
    paramHasDialogPlayModeBase.reloadData();
    if (QLog.isColorLevel()) {
      QLog.i(this.TAG, 2, "delelte onEvent");
    }
    // Success and failure are checked separately, so a silent failure only reloads and logs.
    if (paramDeleteStoryVideoEvent.errorInfo.isSuccess()) {
      paramHasDialogPlayModeBase.refreshList(paramDeleteStoryVideoEvent.vid);
    }
    // The toast text is fixed; the event's own message is written only to the log.
    if ((!paramDeleteStoryVideoEvent.silent) && (paramDeleteStoryVideoEvent.errorInfo.isFail()))
    {
      if (QLog.isColorLevel()) {
        QLog.w(this.TAG, 2, "删除失败：" + paramDeleteStoryVideoEvent.getMessage());
      }
      QQToast.makeText(paramHasDialogPlayModeBase.videoPlayer.getContext(), QQToast.ICON_ERROR, "删除失败，请稍后重试", 0).show();
    }
  }
}
