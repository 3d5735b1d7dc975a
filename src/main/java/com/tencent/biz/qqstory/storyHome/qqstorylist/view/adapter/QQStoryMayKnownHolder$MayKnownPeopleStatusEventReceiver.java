package com.tencent.biz.qqstory.storyHome.qqstorylist.view.adapter;

import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.biz.qqstory.model.MayKnownPeopleStatusEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

/**
 * Delivers MayKnownPeopleStatusEvent dispatches to a QQStoryMayKnownHolder. It writes the new
 * status into the ActivityFeedsManager singleton, then refreshes the holder's list so rows are
 * drawn from the updated state.
 */
public class QQStoryMayKnownHolder$MayKnownPeopleStatusEventReceiver
  extends QQUIEventReceiver
{
  @Override
  public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
  {
    // Casts are safe as long as this receiver is built with a QQStoryMayKnownHolder and
    // acceptEventClass limits dispatch to the one event type.
    handleEvent((QQStoryMayKnownHolder)receiver, (MayKnownPeopleStatusEvent)dispatchable);
  }
  
  public QQStoryMayKnownHolder$MayKnownPeopleStatusEventReceiver(QQStoryMayKnownHolder holder)
  {
    super(holder);
  }
  
  public void handleEvent(QQStoryMayKnownHolder holder, MayKnownPeopleStatusEvent event)
  {
    // A null event is ignored. The status is stored even when the holder has no list adapter to
    // refresh.
    if (event != null)
    {
      ActivityFeedsManager.getInstance().updateStatus(event.uin, event.status);
      if (holder.listAdapter != null) {
        holder.listAdapter.notifyDataSetChanged();
      }
    }
  }
  
  @Override
  public Class acceptEventClass()
  {
    return MayKnownPeopleStatusEvent.class;
  }
}
