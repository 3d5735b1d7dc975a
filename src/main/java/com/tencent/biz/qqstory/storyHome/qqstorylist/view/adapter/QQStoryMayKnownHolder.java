/*
 * Recommended-people row for the story list, built on ActivityFeedRecommendHolder. The constructor
 * subscribes a status event receiver, and destroy must be called to unsubscribe it, clear the
 * listener and mark the holder invalid. After each recommendation update, an empty
 * recommended-friends list in ActivityFeedsManager triggers onMayKnownPeopleEmpty on the listener.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.adapter;

import com.qq.im.activityfeeds.ActivityFeedRecommendHolder;
import com.qq.im.activityfeeds.ActivityFeedsAdapter;
import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.widget.HorizontalListView;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import unnamed.MayKnownUpdateRunnable;

public class QQStoryMayKnownHolder
  extends ActivityFeedRecommendHolder
  implements IEventReceiver
{
  private QQStoryMayKnownHolder$MayKnownPeopleStatusEventReceiver statusEventReceiver = new QQStoryMayKnownHolder$MayKnownPeopleStatusEventReceiver(this);
  private QQStoryMayKnownHolder$QQStoryUpdateMayKnownPeopleListener updateListener;
  private boolean isValid = true;
  
  /**
   * Static accessors expose the private listener and the list view to code outside the class, such
   * as the runnable posted in onLoadFinish.
   */
  public static QQStoryMayKnownHolder$QQStoryUpdateMayKnownPeopleListener getUpdateListener(QQStoryMayKnownHolder holder)
  {
    return holder.updateListener;
  }
  
  public static HorizontalListView getListView(QQStoryMayKnownHolder holder)
  {
    return holder.horizontalListView;
  }
  
  public QQStoryMayKnownHolder(ActivityFeedsAdapter adapter)
  {
    super(adapter);
    Dispatchers.get().registerSubscriber(this.statusEventReceiver);
  }
  
  public void setUpdateListener(QQStoryMayKnownHolder$QQStoryUpdateMayKnownPeopleListener listener)
  {
    this.updateListener = listener;
  }
  
  public void destroy()
  {
    // isValidate returns false from this point, and listener callbacks stop because updateListener
    // is null.
    this.isValid = false;
    this.updateListener = null;
    Dispatchers.get().unRegisterSubscriber(this.statusEventReceiver);
  }
  
  @Override
  public void onMayKnowRecommendUpdate(MayKnowRecommend recommend)
  {
    super.onMayKnowRecommendUpdate(recommend);
    ActivityFeedsManager manager = ActivityFeedsManager.getInstance();
    // Emptiness is read from the manager singleton after super has handled the update, not from
    // the recommend argument.
    if ((this.updateListener != null) && (manager.getRecommendFriends().size() == 0)) {
      this.updateListener.onMayKnownPeopleEmpty();
    }
  }
  
  @Override
  public void onLoadFinish(boolean success)
  {
    // A failed load posts nothing; a successful one defers work to the UI thread.
    if (success) {
      ThreadManager.getUIHandler().post(new MayKnownUpdateRunnable(this));
    }
  }
  
  @Override
  public boolean isValidate()
  {
    return this.isValid;
  }
  
  public void requestMayKnowData()
  {
    ActivityFeedsManager.getInstance().requestMayKnowData();
  }
}
