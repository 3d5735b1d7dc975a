/*
 * Pages the answers of one question. start registers the receiver and requests from index 0 with
 * page size 4; loadMore requests from nextIndex. onGetDetail, called by the receiver, reloads the
 * adapter with the manager's answer list and records the next index and end flag. loadState and
 * endFlag stop new requests while one is pending or after the last page. After stop, isValidate
 * reports false.
 */
package com.qq.im.lightqa;

import android.view.View;

import com.qq.im.capture.QIMManager;
import com.qq.story.interaction.LightQAHandler;
import com.qq.story.interaction.LightQAManager;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DetailFriendListObserver;

public class LightQADetailPresenter
  implements IEventReceiver
{
  private LightQADetailPresenter$LightQADetailReceiver detailReceiver;
  private QQAppInterface appInterface;
  /**
   * Start index for the next request, taken from the last reply.
   */
  private int nextIndex;
  /**
   * 1 means the server has no more pages; loadMore then never requests again.
   */
  private int endFlag;
  private AtomicBoolean destroyed = new AtomicBoolean(false);
  // 0: idle, 1: loading, 3: no more data
  int loadState = 0;
  /**
   * Registered on whichever app interface setAppInterface last received, and removed in stop.
   */
  private final FriendListObserver friendListObserver = new DetailFriendListObserver(this);
  private LightQAGridAdapter adapter;
  private int questionId;
  private View footerView;
  private int startIndex;
  
  /**
   * Static accessor so the friend-list observer can reach the private adapter.
   */
  public static LightQAGridAdapter getAdapter(LightQADetailPresenter paramLightQADetailPresenter)
  {
    return paramLightQADetailPresenter.adapter;
  }
  
  public LightQADetailPresenter(LightQAGridAdapter paramLightQAGridAdapter, View paramView, int paramInt)
  {
    this.adapter = paramLightQAGridAdapter;
    this.questionId = paramInt;
    this.footerView = paramView;
    this.startIndex = 0;
  }
  
  public void start()
  {
    // The receiver is registered before the request is sent, so the reply has a subscriber when it
    // arrives.
    this.detailReceiver = new LightQADetailPresenter$LightQADetailReceiver(this);
    Dispatchers.get().registerSubscriber(this.detailReceiver);
    LightQAHandler.requestDetail(this.questionId, this.startIndex, 4);
  }
  
  public void stop()
  {
    if (this.appInterface != null) {
      this.appInterface.removeObserver(this.friendListObserver);
    }
    Dispatchers.get().unRegisterSubscriber(this.detailReceiver);
    this.destroyed.set(true);
  }
  
  /**
   * The observer moves only when the instance differs; the argument must be non-null because
   * addObserver is called on it.
   */
  public void setAppInterface(QQAppInterface paramQQAppInterface)
  {
    if ((this.appInterface != null) && (!this.appInterface.equals(paramQQAppInterface))) {
      this.appInterface.removeObserver(this.friendListObserver);
    }
    this.appInterface = paramQQAppInterface;
    this.appInterface.addObserver(this.friendListObserver);
  }
  
  public void loadMore()
  {
    // For example, with loadState 1 a second scroll to the bottom sends nothing until onGetDetail
    // or onError resets it to 0.
    if ((this.loadState != 1) && (this.endFlag != 1))
    {
      LightQAHandler.requestDetail(this.questionId, this.nextIndex, 4);
      this.loadState = 1;
    }
  }
  
  @Override
  public boolean isValidate()
  {
    return !this.destroyed.get();
  }
  
  public void onGetDetail(int paramInt1, int paramInt2)
  {
    LightQAManager localLightQAManager = (LightQAManager)QIMManager.getInstance().getManager(21);
    // The adapter receives the manager's whole answer list, not just the page just fetched.
    this.adapter.setData(localLightQAManager.getAnswerList());
    this.nextIndex = paramInt1;
    this.endFlag = paramInt2;
    // On the last page the footer is hidden and the state becomes 3.
    if (this.endFlag == 1)
    {
      this.footerView.setVisibility(View.GONE);
      this.loadState = 3;
      return;
    }
    this.loadState = 0;
  }
}
