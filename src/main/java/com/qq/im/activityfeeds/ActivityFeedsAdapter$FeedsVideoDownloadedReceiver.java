/*
 * Starts video playback for a feeds adapter when a video-downloaded event arrives. Playback starts
 * only if the adapter's list is idle and its playingView carries a normal feed holder that is not
 * already playing. A log line is built up only when color-level logging is on.
 */
package com.qq.im.activityfeeds;

import com.tencent.mobileqq.activity.Feeds$FeedsVideoDownloadedEvent;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class ActivityFeedsAdapter$FeedsVideoDownloadedReceiver extends QQUIEventReceiver
{
  ActivityFeedsAdapter$FeedsVideoDownloadedReceiver(ActivityFeedsAdapter paramActivityFeedsAdapter)
  {
    super(paramActivityFeedsAdapter);
  }

  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    // The casts assume the receiver was built for this adapter, and that only events of the class
    // given by acceptEventClass are delivered.
    handleVideoDownloaded((ActivityFeedsAdapter)paramIEventReceiver, (Feeds$FeedsVideoDownloadedEvent)paramDispatchable);
  }

  @Override
  public Class acceptEventClass()
  {
    return Feeds$FeedsVideoDownloadedEvent.class;
  }

  public void handleVideoDownloaded(ActivityFeedsAdapter paramActivityFeedsAdapter, Feeds$FeedsVideoDownloadedEvent paramFeedsVideoDownloadedEvent)
  {
    StringBuilder localStringBuilder;
    // The builder stays null when color-level logging is off, and each later append and the final
    // log call check for that null first.
    if (QLog.isColorLevel())
    {
      localStringBuilder = new StringBuilder();
      localStringBuilder.append("onEvent, get video, vid=" + paramFeedsVideoDownloadedEvent.videoPath);
    }
    else
    {
      localStringBuilder = null;
    }
    // The adapter stores the latest state from onScrollStateChanged in scrollState, and 0 means
    // the list is idle, so playback never starts while the list is moving.
    if (paramActivityFeedsAdapter.scrollState == 0)
    {
      if ((paramActivityFeedsAdapter.playingView != null) && ((paramActivityFeedsAdapter.playingView.getTag() instanceof ActivityFeedsNormalHolder)))
      {
        ActivityFeedsNormalHolder localHolder = (ActivityFeedsNormalHolder)paramActivityFeedsAdapter.playingView.getTag();
        // This check keeps a holder that is already playing from being restarted.
        if (!localHolder.isPlaying())
          localHolder.startPlay(paramActivityFeedsAdapter.feeds);
      }
    }
    else if (localStringBuilder != null)
    {
      localStringBuilder.append(", listview has no been idle.");
    }
    if (localStringBuilder != null)
      QLog.d(TAG, 2, localStringBuilder.toString());
  }
}
