/*
 * Keeps the activity feed pages for the current account and turns them into the list the UI shows.
 * requestFeeds asks the page loader for a first page or for the next one, and onGetFeeds stores
 * what comes back. onLoadFinish rebuilds the shown list with prepareDatas and then notifies
 * ActivityFeedsObserver instances: code 2 for video loads from onGetVideos, 1 otherwise.
 * requestMoreVideos and onGetVideos grow one feed's video list in place. Existing friends, and
 * uins with add-friend requests from system messages or addAddFriendUin, are dropped from the
 * recommended-friends card. init must run before any request, because it creates the loaders and
 * the presenter.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.model.FeedRecommendFriends;
import com.qq.im.activityfeeds.video.loader.model.LoadMoreRequestNode;
import com.qq.im.activityfeeds.video.loader.model.LoadMoreResponseNode;
import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.QIMManager;
import com.qq.im.follow.CareInfo;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.handler.ActivityFeedsVideoBatchLoader;
import com.tencent.biz.qqstory.network.handler.FetchActivityFeedsPageLoader;
import com.tencent.biz.qqstory.storyHome.memory.controller.ActivityFeedsPresenter;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.MayknowRecommendManager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.systemmsg.MessageForSystemMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import tencent.mobileim.structmsg.structmsg$StructMsg;

import unnamed.OnGetFeedsRunnable;

public class ActivityFeedsManager
  extends IQIMManager
{
  /**
   * requestFeeds writes this flag without the lock, while onGetFeeds writes it under the lock.
   * Volatile makes each write visible to other threads.
   */
  public volatile boolean isEnd;
  /**
   * Raw feeds in arrival order. A refresh replaces them and a load-more appends to them.
   */
  private final ArrayList<BaseActivityFeed> feeds = new ArrayList(20);
  private ActivityFeedsPresenter presenter;
  /**
   * The shown list: a copy of feeds, possibly with the recommend card inserted. prepareDatas
   * rebuilds it on every load finish.
   */
  private final ArrayList<BaseActivityFeed> preparedDatas = new ArrayList(20);
  private FetchActivityFeedsPageLoader pageLoader;
  private ArrayList<MayKnowRecommend> recommendFriends = new ArrayList(20);
  private List<CareInfo> careInfos = new ArrayList();
  /**
   * Uins from addAddFriendUin, and requester uins that prepareDatas finds in system messages.
   * Recommendations for these uins are removed.
   */
  private HashSet<String> addFriendUins = new HashSet();
  private ActivityFeedsVideoBatchLoader videoBatchLoader;
  
  public static ActivityFeedsManager getInstance()
  {
    return (ActivityFeedsManager)QIMManager.getInstance().getManager(15);
  }
  
  public void requestFeeds(boolean paramBoolean)
  {
    if (paramBoolean) {
      this.pageLoader.loadMore();
    } else {
      // A refresh clears the end flag first, because onGetFeeds sets it again from the first page.
      this.isEnd = false;
      this.pageLoader.refresh();
    }
  }
  
  public ArrayList<BaseActivityFeed> getPreparedDatas()
  {
    // This is a shallow copy. Callers can reorder or trim it without touching preparedDatas, but
    // the feed objects are shared.
    return (ArrayList)this.preparedDatas.clone();
  }
  
  public void addAddFriendUin(String paramString)
  {
    this.addFriendUins.add(paramString);
  }
  
  public boolean isAddFriendUin(String paramString)
  {
    return this.addFriendUins.contains(paramString);
  }
  
  public void addCareInfos(List<CareInfo> paramList)
  {
    this.careInfos.addAll(paramList);
  }
  
  /**
   * Linear scan comparing CareInfo uins; a null uin throws.
   */
  public boolean hasCareInfo(String paramString)
  {
    boolean bool = false;
    int i = 0;
    while (i < this.careInfos.size()) {
      if (this.careInfos.get(i).uin.equals(paramString)) {
        bool = true;
        break;
      }
      i++;
    }
    return bool;
  }
  
  public void clearCareInfos()
  {
    this.careInfos.clear();
  }
  
  public synchronized List<MayKnowRecommend> getRecommendFriends()
  {
    return (List)this.recommendFriends.clone();
  }
  
  public synchronized void onGetFeeds(List<BaseActivityFeed> paramList, boolean paramBoolean1, boolean paramBoolean2)
  {
    // On a refresh (load-more false) the old feeds and the care infos are dropped. On a load-more
    // the new page is simply appended.
    if (!paramBoolean2)
    {
      this.feeds.clear();
      clearCareInfos();
    }
    this.feeds.addAll(paramList);
    this.isEnd = paramBoolean1;
    StringBuilder localStringBuilder = new StringBuilder(48);
    localStringBuilder.append("onGetFeeds success, isEnd ").append(paramBoolean1).append(" loadmore ").append(paramBoolean2);
    localStringBuilder.append(" getsize").append(paramList.size());
    QLog.i("ActivityFeedsManager", 1, localStringBuilder.toString());
    ThreadManager.post(new OnGetFeedsRunnable(this, paramList), 5, null, false);
  }
  
  public synchronized void prepareDatas()
  {
    // The list is rebuilt from scratch each time, so repeated calls never stack a second recommend
    // card.
    this.preparedDatas.clear();
    this.preparedDatas.addAll(this.feeds);
    Iterator localIterator = getApp().getMessageFacade().getMessageList(AppConstants.SYSTEM_MSG_UIN, 0).iterator();
    while (localIterator.hasNext())
    {
      MessageRecord localMessageRecord = (MessageRecord)localIterator.next();
      if ((localMessageRecord instanceof MessageForSystemMsg))
      {
        ((MessageForSystemMsg)localMessageRecord).parse();
        structmsg$StructMsg localStructMsg = ((MessageForSystemMsg)localMessageRecord).structMsg;
        int i = localStructMsg.msg.sub_type.get();
        String str = String.valueOf(localStructMsg.req_uin.get());
        // Only records with sub_type 13 add their requester uin to the set.
        if (i == 13) {
          this.addFriendUins.add(str);
        }
      }
    }
    FriendsManager localFriendsManager = (FriendsManager)getApp().getManager(50);
    ArrayList localArrayList = ((MayknowRecommendManager)getApp().getManager(158)).getRecommendList();
    this.recommendFriends.clear();
    if (localArrayList.size() > 0)
    {
      this.recommendFriends.addAll(localArrayList);
      // Removals are collected in a separate list, because removing from recommendFriends during
      // this iteration would throw ConcurrentModificationException.
      List toRemove = new LinkedList();
      Iterator localIterator1 = this.recommendFriends.iterator();
      while (localIterator1.hasNext())
      {
        MayKnowRecommend localMayKnowRecommend = (MayKnowRecommend)localIterator1.next();
        if (localFriendsManager.isFriend(String.valueOf(localMayKnowRecommend.uin)))
        {
          if (QLog.isColorLevel()) {
            QLog.d("ActivityFeedsManager", 2, "prepareDatas filter isFriend,uin = " + localMayKnowRecommend.uin);
          }
          toRemove.add(localMayKnowRecommend);
        }
        // A uin can match both checks and be queued twice; removeAll copes with the duplicate.
        if (this.addFriendUins.contains(String.valueOf(localMayKnowRecommend.uin)))
        {
          if (QLog.isColorLevel()) {
            QLog.d("ActivityFeedsManager", 2, "prepareDatas filter in mAddFrdSet,uin = " + localMayKnowRecommend.uin);
          }
          toRemove.add(localMayKnowRecommend);
        }
      }
      this.recommendFriends.removeAll(toRemove);
    }
    if (QLog.isColorLevel()) {
      QLog.d("ActivityFeedsManager", 2, "prepareDatas mRecommendFriends.size() = " + this.recommendFriends.size() + ",mPreparedDatas.size() = " + this.preparedDatas.size());
    }
    // the recommend-friends card goes in at position 4
    if ((this.recommendFriends.size() > 0) && (this.preparedDatas.size() > 4)) {
      // The card needs at least five entries. With 5 feeds the card lands at index 4 and the fifth
      // feed moves to index 5. With exactly 4 feeds no card is added.
      this.preparedDatas.add(4, new FeedRecommendFriends());
    }
  }
  
  public synchronized StoryVideoItem findVideoItem(String paramString)
  {
    // Only the first video of each feed is compared. A vid that sits second or later in its feed
    // is not found, and null is returned.
    Iterator localIterator1 = this.feeds.iterator();
    while (localIterator1.hasNext())
    {
      List localList = ((BaseActivityFeed)localIterator1.next()).getVideoList();
      if (!localList.isEmpty())
      {
        StoryVideoItem localStoryVideoItem = (StoryVideoItem)localList.get(0);
        if (localStoryVideoItem.mVid.equals(paramString)) {
          return localStoryVideoItem;
        }
      }
    }
    return null;
  }
  
  /** Asks for the videos of feed after the ones it has. */
  public void requestMoreVideos(BaseActivityFeed feed)
  {
    ArrayList<LoadMoreRequestNode> nodes = new ArrayList<LoadMoreRequestNode>(1);
    // The feed's current video count is sent with its id; for example, a feed holding 3 videos
    // sends 3.
    nodes.add(new LoadMoreRequestNode(feed.getFeedId(), feed.getVideoList().size()));
    this.videoBatchLoader.loadMore(nodes);
  }
  
  /** The next videos of feeds (LoadMoreResponseNodes; null when the request failed) join their feeds. */
  public void onGetVideos(List nodes)
  {
    if (nodes == null)
    {
      // A failed load still rebuilds the shown list and notifies observers, with success set to
      // false.
      onLoadFinish(false, true);
      return;
    }
    synchronized (this)
    {
      for (Object o : nodes)
      {
        LoadMoreResponseNode node = (LoadMoreResponseNode)o;
        // Every feed whose id matches gets the node's videos appended, so two feeds sharing an id
        // both grow.
        for (BaseActivityFeed feed : this.feeds) {
          if (node.feedId.equals(feed.getFeedId())) {
            feed.getVideoList().addAll(node.videoList);
          }
        }
      }
    }
    onLoadFinish(true, true);
  }
  
  public void onLoadFinish(boolean paramBoolean1, boolean paramBoolean2)
  {
    int i = 1;
    if (paramBoolean2) {
      // Code 2 reaches ActivityFeedsObserver.onDataResult and code 1 reaches onPageResult. The
      // bundle is always null here.
      i = 2;
    }
    // The list is rebuilt before observers are notified, so a handler that reads getPreparedDatas
    // afterwards sees the new list.
    prepareDatas();
    getApp().notifyObservers(ActivityFeedsObserver.class, i, paramBoolean1, null);
    StringBuilder logText = new StringBuilder();
    logText.append("load finish ").append(paramBoolean1).append(" size").append(this.preparedDatas.size());
    QLog.i("ActivityFeedsManager", 1, logText.toString());
  }
  
  /**
   * Records the state of a promo entry row: fillInfo picks the fill-in-profile row (else the
   * bind-linked-account row), state 1 is an exposure and 5 a click. Kept per account.
   */
  public void updateState(boolean fillInfo, int state)
  {
    // The flag picks the key and the given state is stored under it. apply writes in the
    // background.
    prefs().edit().putInt(fillInfo ? "activity_feeds_entry_fill_info" : "activity_feeds_entry_bind_qq", state).apply();
  }

  /** The task-complete dialog of the discovery square has been shown to this account. */
  public void onTaskCompleteShown()
  {
    prefs().edit().putBoolean("activity_feeds_task_complete_shown", true).apply();
  }

  private SharedPreferences prefs()
  {
    // The preferences file is named by the current account uin, which keeps these values separate
    // for each account.
    return BaseApplicationImpl.getContext().getSharedPreferences(getApp().getCurrentAccountUin(), Context.MODE_PRIVATE);
  }

  @Override
  public void init()
  {
    this.pageLoader = new FetchActivityFeedsPageLoader();
    this.videoBatchLoader = new ActivityFeedsVideoBatchLoader();
    this.presenter = new ActivityFeedsPresenter();
    // The presenter started here is stopped again in clear.
    this.presenter.start();
  }
  
  @Override
  public synchronized void clear()
  {
    this.feeds.clear();
    this.preparedDatas.clear();
    // The loaders are reset here rather than recreated.
    this.presenter.stop();
    this.pageLoader.reset();
    this.videoBatchLoader.reset();
    this.addFriendUins.clear();
  }
}
