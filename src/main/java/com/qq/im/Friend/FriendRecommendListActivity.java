/*
 * Shows a list of recommended friends, lets the user check or uncheck them, and sends one invite
 * request for the checked ones. launch opens the screen only while the static allowShow and
 * hasShown flags permit it, and doOnCreate sets hasShown. The list arrives in the intent, and
 * onFriendCheckChanged, called on each check change, keeps selectedCount and the confirm button
 * label in step. Finishing marks the decide dialog as pending, so
 * DecideListDialogUtils.showDecideDialog acts on its next call. The two scroll callbacks share
 * scrollState to decide when the top view is visible.
 */
package com.qq.im.Friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.qq.im.Friend.notify.DecideListDialogUtils;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.RecommendListObserver;

public class FriendRecommendListActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener, AbsListView$OnScrollListener
{
  /**
   * Static and volatile, so every thread sees the latest write; launch needs allowShow true and
   * hasShown false.
   */
  public static volatile boolean allowShow = false;
  public static volatile boolean hasShown = false;
  public static volatile ArrayList sRecommendList = null;
  private XListView friendListView;
  ArrayList friendsList = new ArrayList(50);
  public boolean inviteSent = false;
  private Button mConfirmButton;
  /**
   * Registered in doOnCreate and removed in doOnDestroy, so it only listens while this screen
   * exists.
   */
  RelationRecommendObserver recommendObserver = new RecommendListObserver(this);
  public View scrollTopView;
  /**
   * Number of checked friends; starts at the list size and moves by one per check change.
   */
  int selectedCount;
  /**
   * Rebuilt on every confirm press, so it holds only the uins checked at that moment.
   */
  ArrayList selectedUins = new ArrayList(50);
  private int scrollState = 0;
  
  /**
   * Static accessor that lets code outside this class reach the private confirm button.
   */
  public static Button getConfirmButton(FriendRecommendListActivity paramActivity)
  {
    return paramActivity.mConfirmButton;
  }
  
  public static void launch(Context paramContext, ArrayList paramArrayList)
  {
    // Both flags must allow it; once doOnCreate sets hasShown, later calls only log the rejection
    // until hasShown is reset.
    if ((allowShow) && (!hasShown))
    {
      if (QLog.isColorLevel()) {
        QLog.i("FriendCommendListActivity", 2, "FriendCommendListActivity#launched");
      }
      Intent localIntent = new Intent(paramContext, FriendRecommendListActivity.class);
      // Needed because paramContext may not be an Activity.
      localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localIntent.putParcelableArrayListExtra("key_friends_list", paramArrayList);
      paramContext.startActivity(localIntent);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.i("FriendCommendListActivity", 2, "FriendCommendListActivity#launched rejected--allowShow=" + allowShow + " hasShown=" + hasShown);
    }
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.setContentView(2130903334);
    super.doOnCreate(paramBundle);
    // initViews must run before initFriendList, which fills friendListView and updates the confirm
    // button.
    initViews();
    initFriendList();
    addObserver(this.recommendObserver);
    // Set only after the screen is built; from here on launch rejects further calls.
    hasShown = true;
    return true;
  }
  
  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    // Resets to idle so onScroll, which only acts when scrollState is 0, handles the list again
    // after returning.
    this.scrollState = 0;
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    removeObserver(this.recommendObserver);
    // Drops the shared static list when this screen goes away.
    sRecommendList = null;
  }
  
  @Override
  public void finish()
  {
    super.finish();
    // The decide dialog is offered on the next showDecideDialog call after this screen closes.
    DecideListDialogUtils.decideDialogPending = true;
  }
  
  private void initFriendList()
  {
    // Reads the list that launch put under this key; it must be non-null for the size call below.
    this.friendsList = getIntent().getParcelableArrayListExtra("key_friends_list");
    // Counter starts at the full list size, e.g. 4 friends gives the label OK(4).
    this.selectedCount = this.friendsList.size();
    updateConfirmButton(this.selectedCount);
    FriendRecommendAdapter adapter = new FriendRecommendAdapter(this, this.friendsList);
    this.friendListView.setAdapter(adapter);
  }
  
  private void initViews()
  {
    setTitle("添加朋友");
    findViewById(2131297260).setVisibility(View.GONE);
    setRightButton(2131365263, this);
    this.scrollTopView = findViewById(2131297021);
    this.friendListView = ((XListView)findViewById(2131298019));
    this.friendListView.setOnScrollListener(this);
    this.mConfirmButton = ((Button)findViewById(2131298020));
    this.mConfirmButton.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Closes the screen without inviting anyone.
    case 2131297262: 
      finish();
      break;
    // Confirm button: collects the checked uins and sends one invite request for them.
    case 2131298020: 
      // selectedUins is rebuilt from the current checks on every press; the button is disabled
      // right after the request is sent.
      this.selectedUins = new ArrayList(50);
      Iterator iterator = this.friendsList.iterator();
      while (iterator.hasNext())
      {
        FriendRecommendAdapter$RecommendFriend friend = (FriendRecommendAdapter$RecommendFriend)iterator.next();
        if (friend.selected) {
          this.selectedUins.add(Long.valueOf(friend.uin));
        }
      }
      ((RelationRecommendHandler)this.app.getBusinessHandler(61)).inviteRecommendFriends(Long.valueOf(this.app.getCurrentAccountUin()).longValue(), this.selectedUins);
      // The button is disabled here, but a later check change with a nonzero count turns it back
      // on through updateConfirmButton.
      this.inviteSent = true;
      this.mConfirmButton.setEnabled(false);
      break;
    default: 
      if (QLog.isColorLevel()) {
        QLog.e("FriendCommendListActivity", 2, "wtf? unknow click event");
      }
      break;
    }
  }
  
  /**
   * Called with true on check and false on uncheck; the count has no bounds check, so calls must
   * pair up, e.g. 3 and one uncheck gives 2 and the label OK(2).
   */
  public void onFriendCheckChanged(boolean paramBoolean)
  {
    if (paramBoolean) {
      this.selectedCount += 1;
    } else {
      this.selectedCount -= 1;
    }
    updateConfirmButton(this.selectedCount);
  }
  
  private void updateConfirmButton(int paramInt)
  {
    // Guards calls made before initViews has found the button.
    if (this.mConfirmButton != null) {
      switch (paramInt)
      {
      // Nothing checked: the button shows the prompt text and is disabled.
      case 0: 
        this.mConfirmButton.setText("你倒是选一个啊");
        this.mConfirmButton.setEnabled(false);
        break;
      // Any nonzero count, e.g. 5 gives OK(5), and the button is enabled again.
      default: 
        StringBuffer localStringBuffer = new StringBuffer("OK");
        if (!this.mConfirmButton.isEnabled()) {
          this.mConfirmButton.setEnabled(true);
        }
        localStringBuffer.append('(').append(paramInt).append(')');
        this.mConfirmButton.setText(localStringBuffer.toString());
        break;
      }
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    if (paramAbsListView == null) {
      return;
    }
    // Stored so onScroll can tell whether the list is idle.
    this.scrollState = paramInt;
    // While the list rests at its very top, the top view is only shown during a touch scroll
    if ((paramAbsListView == this.friendListView) && (paramAbsListView.getFirstVisiblePosition() == 0))
    {
      View localView = paramAbsListView.getChildAt(0);
      int i = 0;
      if (localView != null) {
        i = localView.getTop();
      }
      // A top of 0, or no child at all, means the first row sits flush with the list top.
      if (i == 0)
      {
        if (paramInt == 1) {
          this.scrollTopView.setVisibility(View.VISIBLE);
        } else {
          // Any other state, such as fling or idle, hides it.
          this.scrollTopView.setVisibility(View.GONE);
        }
      }
    }
  }
  
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Only while idle at the first position: hides the top view when the first row is flush with
    // the top, and shows it for any other offset, e.g. -30 when the row is partly scrolled off.
    if ((paramInt1 == 0) && (this.scrollState == 0))
    {
      View localView = paramAbsListView.getChildAt(0);
      int i = 0;
      if (localView != null) {
        i = localView.getTop();
      }
      if (i == 0)
      {
        this.scrollTopView.setVisibility(View.GONE);
        return;
      }
      this.scrollTopView.setVisibility(View.VISIBLE);
    }
  }
}
