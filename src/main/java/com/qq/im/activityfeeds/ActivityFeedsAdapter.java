/*
 * Feeds a list view with activity feeds framed by a search row, an unread row and a trailing
 * load-more row, and drives auto-play of feed videos. As the list scrolls, onScroll picks a
 * visible child as playingView and stops the old one's playback. When the list is idle,
 * startFeedPlay posts message 1000 to a main-looper handler, and handleMessage then calls
 * startPlay on that child's holder. Holders returned by getView are kept in a list so the activity
 * lifecycle calls reach them. onDestroy tears down the handler, holders, play manager and event
 * receiver, after which isValidate reports false.
 */
package com.qq.im.activityfeeds;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.model.FeedAddFriend;
import com.qq.im.activityfeeds.model.FeedFollowDav;
import com.qq.im.activityfeeds.model.FeedRecommendFriends;
import com.qq.im.activityfeeds.video.play.ActivityFeedsAutoPlayManager;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.AbsListView$RecyclerListener;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mqq.os.MqqHandler;

import unnamed.LoadMoreItem;
import unnamed.SearchItem;
import unnamed.UnreadItem;

public class ActivityFeedsAdapter extends BaseAdapter implements Handler.Callback, AbsListView$OnScrollListener, AbsListView$RecyclerListener, IEventReceiver
{
  public BaseActivity activity;
  private final ActivityFeedsAutoPlayManager autoPlayManager;
  private ViewGroup container;
  /**
   * getView appends on every call, even when it reuses a convertView's holder, and
   * onMovedToScrapHeap removes only the first matching entry.
   */
  private final LinkedList holders = new LinkedList();
  private final MqqHandler handler;
  /**
   * Holds the last recommend holder that was bound, and is cleared when that holder's view goes to
   * the scrap heap.
   */
  private ActivityFeedRecommendHolder recommendHolder;
  private final ActivityFeedsList feedsList;
  private final ActivityFeedsAdapter$FeedsVideoDownloadedReceiver videoDownloadedReceiver;
  ArrayList feeds = new ArrayList();
  LoadMoreItem loadMoreItem = new LoadMoreItem();
  /**
   * This is the list child that playback targets; onScroll sets it, and the start and stop
   * methods, handleMessage and the download receiver read it.
   */
  View playingView;
  /**
   * Holds the last state passed to onScrollStateChanged, where 0 means idle.
   */
  int scrollState = 0;
  SearchItem searchItem = new SearchItem();
  UnreadItem unreadItem = new UnreadItem();
  private boolean validated = true;

  public ActivityFeedsAdapter(BaseActivity paramBaseActivity, ActivityFeedsList paramActivityFeedsList, ViewGroup paramViewGroup)
  {
    this.activity = paramBaseActivity;
    this.feedsList = paramActivityFeedsList;
    this.container = paramViewGroup;
    // Both the play manager and the handler run on the main looper, so message 1000 is handled on
    // the UI thread.
    this.autoPlayManager = new ActivityFeedsAutoPlayManager(Looper.getMainLooper());
    this.videoDownloadedReceiver = new ActivityFeedsAdapter$FeedsVideoDownloadedReceiver(this);
    // Must be paired with the unregister call in onDestroy, or the dispatcher keeps calling into
    // this adapter.
    Dispatchers.get().registerSubscriber(this.videoDownloadedReceiver);
    this.handler = new MqqHandler(Looper.getMainLooper(), this);
  }

  @Override
  public void onMovedToScrapHeap(View paramView)
  {
    Object tag = paramView.getTag();
    if ((tag instanceof ActivityFeedsBaseHolder))
    {
      ActivityFeedsBaseHolder holder = (ActivityFeedsBaseHolder)tag;
      // The holder gets onRecycle before it is dropped from the list, so it stops receiving
      // lifecycle calls.
      holder.onRecycle();
      this.holders.remove(holder);
      if ((holder instanceof ActivityFeedRecommendHolder))
        this.recommendHolder = null;
    }
  }

  public void setFeeds(List paramList)
  {
    this.feeds.clear();
    // The caller's elements are copied into the adapter's own list, so later changes to the
    // caller's list are not seen until setFeeds is called again.
    this.feeds.addAll(paramList);
    notifyDataSetChanged();
  }

  public final void onResume()
  {
    Iterator localIterator = this.holders.iterator();
    while (localIterator.hasNext())
      ((ActivityFeedsBaseHolder)localIterator.next()).onResume();
  }

  public final void onPause()
  {
    Iterator localIterator = this.holders.iterator();
    while (localIterator.hasNext())
      ((ActivityFeedsBaseHolder)localIterator.next()).onPause();
  }

  public final void onDestroy()
  {
    // This drops any pending start message so it cannot fire after the holders and play manager
    // are torn down.
    this.handler.removeMessages(1000);
    Iterator localIterator = this.holders.iterator();
    while (localIterator.hasNext())
      ((ActivityFeedsBaseHolder)localIterator.next()).onDestroy();
    this.autoPlayManager.release();
    Dispatchers.get().unRegisterSubscriber(this.videoDownloadedReceiver);
    this.validated = false;
  }

  @Override
  public boolean areAllItemsEnabled()
  {
    return false;
  }

  @Override
  public int getCount()
  {
    // Example: 3 feeds gives 3 + 1 (load-more) + 1 (search) + 1 (unread) = 6, while 0 feeds leaves
    // out the load-more row and gives 2.
    int i;
    if (this.feeds == null)
      i = 0;
    else
      i = this.feeds.size();
    if ((i > 0) && (this.loadMoreItem != null))
      i++;
    if (this.searchItem != null)
      i++;
    if (this.unreadItem != null)
      i++;
    return i;
  }

  // Row 0 is the search row, row 1 the unread row, the feeds follow and the load-more row comes last.
  @Override
  public Object getItem(int paramInt)
  {
    // Example with 3 feeds: positions 2 to 4 map to feeds 0 to 2, and position 5 falls through to
    // loadMoreItem.
    if ((paramInt >= 2) && (paramInt < this.feeds.size() + 2))
      return this.feeds.get(paramInt - 2);
    if (paramInt == 0)
      return this.searchItem;
    if (paramInt == 1)
      return this.unreadItem;
    return this.loadMoreItem;
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Every row reports id 0.
    return 0L;
  }

  @Override
  public int getItemViewType(int paramInt)
  {
    // The type numbers 0 to 5 match getViewTypeCount's 6, and any item not matched here is a
    // normal feed with type 1.
    Object item = getItem(paramInt);
    if ((item instanceof LoadMoreItem))
      return 2;
    if ((item instanceof FeedRecommendFriends))
      return 3;
    if (((item instanceof FeedAddFriend)) || ((item instanceof FeedFollowDav)))
      return 4;
    if ((item instanceof SearchItem))
      return 5;
    if ((item instanceof UnreadItem))
      return 0;
    return 1;
  }

  @Override
  public View getView(int paramInt, View convertView, ViewGroup parent)
  {
    int i = getItemViewType(paramInt);
    ActivityFeedsBaseHolder localHolder;
    // Each branch reuses convertView's holder only when its tag is the matching holder class, and
    // otherwise builds and initialises a new one.
    if (i == 1)
    {
      BaseActivityFeed localFeed = (BaseActivityFeed)getItem(paramInt);
      if ((convertView != null) && ((convertView.getTag() instanceof ActivityFeedsNormalHolder)))
        localHolder = (ActivityFeedsNormalHolder)convertView.getTag();
      else
        localHolder = ActivityFeedsBuilder.createHolder(this.activity, i);
      localHolder.bindData(localFeed);
      ((ActivityFeedsNormalHolder)localHolder).setAutoPlayManager(this.autoPlayManager);
    }
    else if (i == 2)
    {
      if ((convertView != null) && ((convertView.getTag() instanceof ActivityFeedLoadMoreHolder)))
      {
        localHolder = (ActivityFeedLoadMoreHolder)convertView.getTag();
      }
      else
      {
        localHolder = new ActivityFeedLoadMoreHolder(this);
        localHolder.initView(this.activity);
      }
      // The load-more, search and unread rows bind null because their content does not come from
      // feeds.
      localHolder.bindData(null);
    }
    else if (i == 4)
    {
      BaseActivityFeed localFeed = (BaseActivityFeed)getItem(paramInt);
      if ((convertView != null) && ((convertView.getTag() instanceof ActivityFeedsAddedOrFellowHolder)))
        localHolder = (ActivityFeedsAddedOrFellowHolder)convertView.getTag();
      else
        localHolder = ActivityFeedsBuilder.createHolder(this.activity, i);
      // createHolder's result is checked before the cast, since only an
      // ActivityFeedsAddedOrFellowHolder takes the adapter.
      if ((localHolder instanceof ActivityFeedsAddedOrFellowHolder))
        ((ActivityFeedsAddedOrFellowHolder)localHolder).setAdapter(this);
      localHolder.bindData(localFeed);
    }
    else if (i == 5)
    {
      if ((convertView != null) && ((convertView.getTag() instanceof ActivityFeedSearchHolder)))
      {
        localHolder = (ActivityFeedSearchHolder)convertView.getTag();
      }
      else
      {
        localHolder = new ActivityFeedSearchHolder();
        localHolder.initView(this.activity);
      }
      localHolder.bindData(null);
    }
    else if (i == 0)
    {
      if ((convertView != null) && ((convertView.getTag() instanceof ActivityFeedUnreadHolder)))
      {
        localHolder = (ActivityFeedUnreadHolder)convertView.getTag();
      }
      else
      {
        localHolder = new ActivityFeedUnreadHolder(this.container);
        localHolder.initView(this.activity);
      }
      localHolder.bindData(null);
    }
    else
    {
      // The remaining type is 3, the recommend-friends row.
      if ((convertView != null) && ((convertView.getTag() instanceof ActivityFeedRecommendHolder)))
      {
        localHolder = (ActivityFeedRecommendHolder)convertView.getTag();
      }
      else
      {
        localHolder = new ActivityFeedRecommendHolder(this);
        localHolder.initView(this.activity);
      }
      this.recommendHolder = ((ActivityFeedRecommendHolder)localHolder);
      localHolder.bindData((BaseActivityFeed)getItem(paramInt));
    }
    // Every bound holder is tracked, so onResume, onPause and onDestroy reach it until it is
    // scrapped.
    this.holders.add(localHolder);
    return localHolder.view;
  }

  @Override
  public int getViewTypeCount()
  {
    return 6;
  }

  // Message 1000 starts playback of the feed held by playingView.
  @Override
  public boolean handleMessage(Message msg)
  {
    boolean bool;
    switch (msg.what)
    {
    case 1000:
      // Repeated startFeedPlay calls can queue several 1000 messages, so the first one handled
      // clears the rest and playback starts only once.
      this.handler.removeMessages(1000);
      if ((this.playingView != null) && ((this.playingView.getTag() instanceof ActivityFeedsNormalHolder)))
      {
        ActivityFeedsNormalHolder localActivityFeedsNormalHolder = (ActivityFeedsNormalHolder)this.playingView.getTag();
        // The holder receives the whole feed list, not only its own feed.
        localActivityFeedsNormalHolder.startPlay(this.feeds);
      }
      else if (QLog.isColorLevel())
      {
        QLog.d("ActivityFeedsAdapter", 2, "msg_start_playing, no target holder.");
      }
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }

  @Override
  public boolean isEnabled(int paramInt)
  {
    // Together with areAllItemsEnabled returning false, this makes only the load-more row
    // unclickable.
    return getItemViewType(paramInt) != 2;
  }

  @Override
  public boolean isValidate()
  {
    return this.validated;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    ActivityFeedsList localFeedsList = (ActivityFeedsList)paramAbsListView;
    int i = localFeedsList.getHeaderViewsCount();
    // getChildAt counts from the first visible child. Example: with 1 header and first=0, 0-1 < 1
    // picks child 1, the first row below the header; with first=5 it picks child 0, the topmost
    // visible row.
    View localView = localFeedsList.getChildAt(paramInt1 - i < 1 ? i : 0);
    StringBuilder localStringBuilder;
    if (QLog.isColorLevel())
    {
      localStringBuilder = new StringBuilder();
      localStringBuilder.append("onScroll, first=" + paramInt1 + ", header size=" + i);
    }
    else
    {
      localStringBuilder = null;
    }
    // The target changes only when a different child holding a normal feed holder appears in that
    // slot.
    if ((localView != null) && (!localView.equals(this.playingView)) && ((localView.getTag() instanceof ActivityFeedsNormalHolder)))
    {
      if ((this.playingView != null) && ((this.playingView.getTag() instanceof ActivityFeedsNormalHolder)) && (stopFeedPlay()) && (localStringBuilder != null))
        localStringBuilder.append(", has stop old feed");
      this.playingView = localView;
      // scrollState still holds the last reported state; if the list is moving, play is started
      // later by onScrollStateChanged when it goes idle.
      if ((this.scrollState == 0) && (startFeedPlay()) && (localStringBuilder != null))
        localStringBuilder.append(", and start new feed");
    }
    if (localStringBuilder != null)
      QLog.d("ActivityFeedsAdapter", 2, localStringBuilder.toString());
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    StringBuilder localStringBuilder;
    if (QLog.isColorLevel())
    {
      localStringBuilder = new StringBuilder();
      localStringBuilder.append("onScrollStateChanged, old state=" + this.scrollState + ", new state=" + paramInt);
    }
    else
    {
      localStringBuilder = null;
    }
    // Going idle schedules play on the current target, and any other state stops it right away.
    if (paramInt == 0)
    {
      if ((startFeedPlay()) && (localStringBuilder != null))
        localStringBuilder.append(", resume feed play.");
    }
    else if ((stopFeedPlay()) && (localStringBuilder != null))
    {
      localStringBuilder.append(", stop feed play.");
    }
    this.scrollState = paramInt;
    if (localStringBuilder != null)
      QLog.d("ActivityFeedsAdapter", 2, localStringBuilder.toString());
  }

  public boolean startFeedPlay()
  {
    boolean started;
    if ((this.playingView != null) && ((this.playingView.getTag() instanceof ActivityFeedsNormalHolder)))
    {
      // The 200 ms delay lets stopFeedPlay or onDestroy cancel the start before handleMessage runs
      // it.
      this.handler.sendEmptyMessageDelayed(1000, 200L);
      started = true;
    }
    else
    {
      started = false;
    }
    return started;
  }

  public boolean stopFeedPlay()
  {
    // The pending start is cancelled first, so a queued message cannot restart playback after this
    // stop.
    this.handler.removeMessages(1000);
    boolean stopped;
    if ((this.playingView != null) && ((this.playingView.getTag() instanceof ActivityFeedsNormalHolder)))
    {
      ((ActivityFeedsNormalHolder)this.playingView.getTag()).stopPlay();
      stopped = true;
    }
    else
    {
      stopped = false;
    }
    return stopped;
  }
}
