/*
 * Shows the QQ friends linked to this account from the shared LinkedQQFriendManager, with a
 * loading or empty placeholder and a title bar that can slide away. doOnCreate attaches the
 * manager to the app, registers this screen as its listener and turns on sorting before initViews,
 * which reads the manager's group index. Each resume shows the loading state and requests the
 * list; data the manager already holds is shown at once, and later results come through
 * onGetFriendListDone, which hops to the UI thread. Static accessors open the animating and
 * pendingHide flags and the private show and re-login steps to other classes.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import com.tencent.mobileqq.app.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.widget.ClearableEditText;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SwipPinnedHeaderExpandableListView;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.LinkedQQFriendListListener;
import unnamed.FriendListDoneRunnable;
import unnamed.GroupClickListener;
import unnamed.InviteTitleBarHideListener;
import unnamed.InviteTitleBarShowListener;

public class InviteQQFriendActivity2
  extends BaseActivity
  implements View.OnClickListener, LinkedQQFriendListListener
{
  private InviteQQFriendAdapter2 adapter;
  /**
   * True while a title bar animation runs; hide and show start a new one only when it is false.
   */
  private boolean animating;
  private TextView backButton;
  private TextView emptyText;
  private View emptyView;
  private ImageView emptyImage;
  private LinkedQQFriendManager friendManager;
  private TextView loadingText;
  /**
   * When set at resume, the title bar is slid back into view.
   */
  private boolean pendingHide;
  private LinearLayout rootLayout;
  private ClearableEditText searchEdit;
  private View searchContainer;
  private SwipPinnedHeaderExpandableListView listView;
  private TextView titleText;
  
  // Accessors used by the listeners and callbacks of this screen
  public static LinkedQQFriendManager getFriendManager(InviteQQFriendActivity2 paramInviteQQFriendActivity2)
  {
    return paramInviteQQFriendActivity2.friendManager;
  }
  
  public static void accessPrepareToReLogin(InviteQQFriendActivity2 paramInviteQQFriendActivity2, int paramInt)
  {
    paramInviteQQFriendActivity2.prepareToReLogin(paramInt);
  }
  
  public static void accessPrepareToShow(InviteQQFriendActivity2 paramInviteQQFriendActivity2, boolean paramBoolean)
  {
    paramInviteQQFriendActivity2.prepareToShow(paramBoolean);
  }
  
  public static boolean setAnimating(InviteQQFriendActivity2 paramInviteQQFriendActivity2, boolean paramBoolean)
  {
    // Each setter returns the value it stored, like an assignment expression.
    paramInviteQQFriendActivity2.animating = paramBoolean;
    return paramBoolean;
  }
  
  public static boolean setPendingHide(InviteQQFriendActivity2 paramInviteQQFriendActivity2, boolean paramBoolean)
  {
    paramInviteQQFriendActivity2.pendingHide = paramBoolean;
    return paramBoolean;
  }
  
  private void initViews()
  {
    this.rootLayout = ((LinearLayout)findViewById(2131297000));
    this.titleText = ((TextView)findViewById(2131297256));
    this.backButton = ((TextView)findViewById(2131297260));
    this.backButton.setVisibility(View.VISIBLE);
    // The caller can set the back button's wording through this extra; an empty or absent value
    // falls back to a default label.
    String str = getIntent().getStringExtra("InviteQQFriendActivity2RET_TITLE_LEFT_WORDING_KEY");
    if (TextUtils.isEmpty(str)) {
      this.backButton.setText("添加");
    } else {
      this.backButton.setText(str);
    }
    this.backButton.setOnClickListener(this);
    this.titleText.setText(getString(2131366332));
    if (AppSetting.accessibilityEnabled)
    {
      this.titleText.setContentDescription(getString(2131366332));
      this.backButton.setContentDescription(getString(2131366623));
    }
    this.listView = ((SwipPinnedHeaderExpandableListView)findViewById(2131297533));
    this.listView.setGroupIndicator(null);
    this.listView.setChildDivider(null);
    this.listView.setDivider(null);
    this.listView.setDividerHeight(0);
    this.adapter = new InviteQQFriendAdapter2(this, this.app, this.listView);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnGroupClickListener(new GroupClickListener(this));
    // A negative group index means no group is opened.
    int i = this.friendManager.getGroupIndex();
    if (i >= 0) {
      this.listView.expandGroupAt(i);
    }
    this.emptyView = findViewById(2131300188);
    this.loadingText = ((TextView)findViewById(2131296893));
    this.emptyText = ((TextView)findViewById(2131300190));
    this.emptyImage = ((ImageView)findViewById(2131300189));
    this.searchContainer = findViewById(2131300186);
    this.searchEdit = ((ClearableEditText)this.searchContainer.findViewById(2131300187));
    // The search box starts disabled and unfocusable; prepareToShow enables it once a non-empty
    // list is shown, and a click on it hides the title bar rather than editing here.
    this.searchEdit.setFocusable(false);
    this.searchEdit.setCursorVisible(false);
    this.searchEdit.setEnabled(false);
    this.searchEdit.setOnClickListener(this);
  }
  
  /**
   * Stops listening first so a late callback cannot update a finishing screen. Reason 2 is a
   * ticket error and 3 is no bound QQ uin; both open BindQQActivity with FLAG_ACTIVITY_CLEAR_TOP,
   * and 3 also passes qim_has_bind_qq false.
   */
  private void prepareToReLogin(int paramInt)
  {
    if (this.friendManager != null) {
      this.friendManager.removeListener(this);
    }
    switch (paramInt)
    {
    case 2: 
      {
        if (QLog.isDebugVersion()) {
          QLog.e("InviteQQFriendActivity2", 1, "prepareToReLogin Reason: ticket error");
        }
        Intent localIntent = new Intent(this, BindQQActivity.class);
        localIntent.putExtra("qim_bind_qq_from", 110);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);
        finish();
        break;
      }
    case 3: 
      {
        if (QLog.isDebugVersion()) {
          QLog.e("InviteQQFriendActivity2", 1, "prepareToReLogin Reason: qq uin not bound");
        }
        Intent localIntent = new Intent(this, BindQQActivity.class);
        localIntent.putExtra("qim_has_bind_qq", false);
        localIntent.putExtra("qim_bind_qq_from", 110);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);
        finish();
        break;
      }
    // Any other reason refreshes the list without the success path, so an empty list shows the
    // empty state, and then the screen closes.
    default: 
      prepareToShow(false);
      finish();
      break;
    }
  }
  
  private void prepareToShow(boolean paramBoolean)
  {
    // Returns without work off the main thread, logging only when color-level logging is on;
    // results that arrive on other threads come through onGetFriendListDone, which posts to the UI
    // thread.
    if (Looper.getMainLooper() != Looper.myLooper())
    {
      if (QLog.isColorLevel()) {
        QLog.e("InviteQQFriendActivity2", 2, "prepareToShow must be run on UI thread");
      }
      return;
    }
    // There is nothing to refresh before initViews has built the adapter.
    if (this.adapter == null) {
      return;
    }
    int i = this.friendManager.getGroupIndex();
    if (i >= 0) {
      this.listView.expandGroupAt(i);
    }
    // On the success path a non-empty list hides the placeholder and enables search. Otherwise the
    // adapter is still refreshed, an empty list shows the empty state and disables search, and a
    // non-empty list leaves the placeholder as it was. Example: after resume shows loading,
    // prepareToShow(false) with five friends keeps the loading text visible.
    if ((paramBoolean) && (this.friendManager != null) && (!this.friendManager.isEmpty()))
    {
      this.adapter.notifyDataSetChanged();
      updateEmptyState(1);
      if (this.searchEdit != null) {
        this.searchEdit.setEnabled(true);
      }
      return;
    }
    this.adapter.notifyDataSetChanged();
    if ((this.friendManager != null) && (this.friendManager.isEmpty()))
    {
      updateEmptyState(2);
      if (this.searchEdit != null) {
        this.searchEdit.setEnabled(false);
      }
    }
  }
  
  private void requestFriendList()
  {
    if (QLog.isDebugVersion()) {
      // Logs a fresh exception so debug builds record the stack trace of each request.
      QLog.d("InviteQQFriendActivity2", 2, new RuntimeException("requestFriendList"), new Object[0]);
    }
    if (this.friendManager != null) {
      try
      {
        this.friendManager.requestFriendList((byte[])null);
        // The manager may already hold data, which is shown at once; new results arrive later
        // through onGetFriendListDone.
        if (this.friendManager.hasData()) {
          prepareToShow(true);
        }
        return;
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        // An IllegalAccessException from the request is treated as a login signature failure and
        // sent to re-login with reason 2.
        QLog.e("InviteQQFriendActivity2", 1, "requestFriendList: Login Sig error");
        prepareToReLogin(2);
      }
    }
  }
  
  private void showLoading()
  {
    updateEmptyState(0);
    if (this.searchContainer != null)
    {
      // Loading also makes the search bar visible and cancels any animation left on it.
      this.searchContainer.setVisibility(View.VISIBLE);
      this.searchContainer.clearAnimation();
    }
  }
  
  // 0: loading, 1: list shown, 2: empty list
  private void updateEmptyState(int paramInt)
  {
    // All four placeholder views must have been found; before initViews nothing changes.
    if ((this.emptyView != null) && (this.emptyImage != null) && (this.loadingText != null) && (this.emptyText != null))
    {
      switch (paramInt)
      {
      case 0: 
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyImage.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.VISIBLE);
        this.emptyText.setVisibility(View.GONE);
        this.loadingText.setText("正在加载，请稍候");
        // The loading text is gray, while the empty text below is black.
        this.loadingText.setTextColor(Color.parseColor("#a7a7a7"));
        break;
      case 1: 
        this.emptyView.setVisibility(View.GONE);
        break;
      case 2: 
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyImage.setVisibility(View.VISIBLE);
        this.loadingText.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.VISIBLE);
        this.emptyText.setText("空空如也...");
        this.emptyText.setTextColor(Color.parseColor("#000000"));
        break;
      default: 
        break;
      }
    }
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if (this.friendManager != null) {
      // The manager is shared through getInstance, so this screen is removed as its listener to
      // stop callbacks to a destroyed activity.
      this.friendManager.removeListener(this);
    }
    if (this.adapter != null) {
      this.adapter.release();
    }
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    boolean bool = super.doOnCreate(paramBundle);
    setContentView(2130903905);
    View localView = findViewById(2131297000);
    getWindow().getDecorView().setBackground(getResources().getDrawable(2130838344));
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      if (Build.VERSION.SDK_INT >= 14) {
        localView.setFitsSystemWindows(true);
      }
      localView.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
    }
    // The manager must be attached and registered before initViews, which reads its group index.
    this.friendManager = LinkedQQFriendManager.getInstance();
    this.friendManager.attach(this.app);
    this.friendManager.addListener(this);
    this.friendManager.setSortFriends(true);
    initViews();
    return bool;
  }
  
  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    // Every resume restarts from the loading state and asks for the list again.
    showLoading();
    requestFriendList();
    // A pending hide is undone by sliding the title bar back in.
    if (this.pendingHide) {
      showTitleBar();
    }
  }
  
  private void hideTitleBar()
  {
    if (!this.animating) {
      animateTitleBar(true, new InviteTitleBarHideListener(this), this.rootLayout);
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131297260: 
      // The left title button acts as back.
      doOnBackPressed();
      break;
    case 2131300187: 
      // Tapping the search box slides the title bar up.
      hideTitleBar();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onGetFriendListDone(int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("InviteQQFriendActivity2", 2, "onGetFriendListDone: Detect DataChange, update UI");
    }
    // Posted to the UI thread because prepareToShow does nothing on any other thread; the runnable
    // gets this screen and the result code.
    runOnUiThread(new FriendListDoneRunnable(this, paramInt));
  }
  
  private void showTitleBar()
  {
    if (!this.animating) {
      animateTitleBar(false, new InviteTitleBarShowListener(this), this.rootLayout);
    }
  }
  
  private void animateTitleBar(boolean paramBoolean, Animation.AnimationListener paramAnimationListener, View paramView)
  {
    int i = getTitleBarHeight();
    TranslateAnimation localTranslateAnimation;
    if (paramBoolean) {
      // Hide slides the view from its place up by the title bar height, while show starts there
      // and returns to 0. Example: with a 48-pixel bar, hide ends at -48 and, because of
      // fillAfter, stays there after the 250 ms run.
      localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -i);
    } else {
      localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, -i, 0.0F);
    }
    localTranslateAnimation.setDuration(250L);
    localTranslateAnimation.setFillAfter(true);
    localTranslateAnimation.setAnimationListener(paramAnimationListener);
    // With a null view nothing animates and the listener is never called.
    if (paramView != null) {
      paramView.startAnimation(localTranslateAnimation);
    }
  }
}
