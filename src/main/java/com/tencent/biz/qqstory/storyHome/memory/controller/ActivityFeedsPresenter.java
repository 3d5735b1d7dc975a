/*
 * Subscribes a receiver to the global dispatcher between start and stop, and passes the nodes of
 * each video batch event to ActivityFeedsManager. isValidate reports whether start has run without
 * a later stop.
 */
package com.tencent.biz.qqstory.storyHome.memory.controller;

import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.biz.qqstory.network.handler.ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

/**
 * Between start and stop, hands the next videos of activity feeds to ActivityFeedsManager, which
 * adds them to their feeds and tells the feed observers of the new data.
 */
public class ActivityFeedsPresenter
  implements IEventReceiver
{
  private boolean started;
  /**
   * The receiver is bound to this presenter. It accepts only ActivityFeedsVideoBatchEvent and
   * passes the event's nodes on unchanged.
   */
  private final QQUIEventReceiver receiver = new QQUIEventReceiver<ActivityFeedsPresenter, ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent>(this)
  {
    public Class acceptEventClass()
    {
      return ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent.class;
    }

    public void onEvent(ActivityFeedsPresenter presenter, ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent event)
    {
      ActivityFeedsManager.getInstance().onGetVideos(event.nodes);
    }
  };

  public void start()
  {
    this.started = true;
    Dispatchers.get().registerSubscriber(this.receiver);
  }

  public void stop()
  {
    // The flag is cleared before unregistering, so isValidate already reports false at that point.
    this.started = false;
    Dispatchers.get().unRegisterSubscriber(this.receiver);
  }

  public boolean isValidate()
  {
    return this.started;
  }
}
