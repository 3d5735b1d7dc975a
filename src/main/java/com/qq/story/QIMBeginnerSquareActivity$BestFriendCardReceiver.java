/*
 * Listens for best-friend card-list results and stops video playback in the outer view of the
 * QIMBeginnerSquareActivity it was built with; the activity registers it with the dispatcher and
 * later unregisters it.
 */
package com.qq.story;

import com.qq.friendstory.model.BestFriendDataLoader$GetCardListResult;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class QIMBeginnerSquareActivity$BestFriendCardReceiver
  extends QQUIEventReceiver
{
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    // Both casts assume the event is of the class acceptEventClass returns and the receiver is the
    // activity; anything else throws ClassCastException.
    handleCardListResult((QIMBeginnerSquareActivity)paramIEventReceiver, (BestFriendDataLoader$GetCardListResult)paramDispatchable);
  }
  
  public QIMBeginnerSquareActivity$BestFriendCardReceiver(QIMBeginnerSquareActivity paramQIMBeginnerSquareActivity)
  {
    super(paramQIMBeginnerSquareActivity);
  }
  
  public void handleCardListResult(QIMBeginnerSquareActivity paramQIMBeginnerSquareActivity, BestFriendDataLoader$GetCardListResult paramGetCardListResult)
  {
    if (QLog.isColorLevel()) {
      QLog.i(this.TAG, 2, "getCardListResult onEvent");
    }
    // A null activity gets only the log line.
    if (paramQIMBeginnerSquareActivity != null) {
      QIMBeginnerSquareActivity.stopPlaybackOf(paramQIMBeginnerSquareActivity);
    }
  }
  
  public Class acceptEventClass()
  {
    return BestFriendDataLoader$GetCardListResult.class;
  }
}
