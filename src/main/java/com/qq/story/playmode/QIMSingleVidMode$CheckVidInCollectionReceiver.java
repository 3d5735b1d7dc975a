/*
 * Delivers collection-check results to a QIMSingleVidMode through the UI event dispatcher. It
 * accepts only CheckVidResult events and reduces each one to a single flag, which it passes to
 * notifyVidInCollection.
 */
package com.qq.story.playmode;

import com.qq.im.profile.collection.data.CollectionEvent$CheckVidResult;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class QIMSingleVidMode$CheckVidInCollectionReceiver
  extends QQUIEventReceiver
{
  final QIMSingleVidMode playMode;
  
  public QIMSingleVidMode$CheckVidInCollectionReceiver(QIMSingleVidMode mode, QIMSingleVidMode receiver)
  {
    super(receiver);
    this.playMode = mode;
  }
  
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    // The receiver passed in by the dispatcher is the target, not the stored playMode.
    onCheckVidResult((QIMSingleVidMode)receiver, (CollectionEvent$CheckVidResult)dispatchable);
  }
  
  public void onCheckVidResult(QIMSingleVidMode mode, CollectionEvent$CheckVidResult result)
  {
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, new Object[] { "CheckVidInCollectionReceiver. ", Boolean.valueOf(result.success), ", =", Boolean.valueOf(result.hasVid) });
    }
    // A failed check counts as not in a collection, the same as a successful check that found no
    // vid.
    QIMSingleVidMode.notifyVidInCollection(mode, (result.success) && (result.hasVid));
  }
  
  @Override
  public Class acceptEventClass()
  {
    return CollectionEvent$CheckVidResult.class;
  }
}
