/*
 * A dialog anchored to the bottom of the screen that shows a row of tabs over a ViewPager holding
 * one comment/like page for a single video. Callers set its flags (comment-only, VIP, expire mode,
 * user info and tab) before the first show, because onCreate reads them when it builds the page
 * and picks the VIP or the base comment view. Tab clicks, selectTab and showFocusedComment all go
 * through setTab, which stores tabMode and moves the pager only once it exists; before onCreate
 * the stored value is applied at creation. dismiss destroys the comment view before closing the
 * dialog.
 */
package com.tencent.biz.qqstory.playvideo.viewpager;

import com.tencent.qim.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.playmode.child.HasDialogPlayModeBase;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.view.widget.ViewPagerTapBlockView;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import unnamed.DialogPageChangeListener;
import unnamed.UpdateTabLayoutRunnable;

public class StoryPlayVideoDialog
  extends Dialog
  implements View.OnClickListener
{
  /**
   * Created in onCreate; onCreate also calls it directly when the wanted page is already current.
   */
  protected ViewPager.OnPageChangeListener pageChangeListener;
  public ViewPager viewPager;
  public TextView firstTabText;
  protected UserInfo userInfo;
  public QQStoryCommentLikeView commentListView;
  public ViewPagerTapBlockView tapBlockView;
  /**
   * When true, the second tab is hidden and the first tab shows the like and comment counts.
   */
  public boolean isOnlyCommentLikeTab;
  public int indicatorOffset;
  public View maskView;
  public TextView secondTabText;
  public boolean isVIPMode;
  public boolean isExpireMode;
  /**
   * Index of the selected page; 0 selects the first tab.
   */
  public int tabMode = 0;
  /**
   * Starts at 1, matching the single page that onCreate adds; selectTab treats pageCount - 1 as
   * the comment page.
   */
  public int pageCount = 1;
  public Context context;
  public QQAppInterface app;
  public HasDialogPlayModeBase playMode;
  public StoryVideoItem videoItem;
  public String vid;
  public View rootView;
  
  public StoryPlayVideoDialog(Context paramContext, HasDialogPlayModeBase paramHasDialogPlayModeBase, StoryVideoItem paramStoryVideoItem)
  {
    super(paramContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    // Must come before setContentView, since window features cannot be requested once content is
    // set.
    super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.context = paramContext;
    this.app = PlayModeUtils.getAppInterface();
    this.playMode = paramHasDialogPlayModeBase;
    this.videoItem = paramStoryVideoItem;
    this.vid = paramStoryVideoItem.mVid;
    // Inflated without a parent, so the dialog's window supplies the layout.
    this.rootView = LayoutInflater.from(this.context).inflate(R.layout.story_play_video_dialog, null);
    super.setContentView(this.rootView);
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "new Dialog with" + paramStoryVideoItem.toString());
    }
  }
  
  /**
   * Must run before updateTabText or updateTabTextColor, because both dereference the tab views it
   * looks up; onCreate calls it after initWindow.
   */
  public void initViews()
  {
    ((ImageView)this.rootView.findViewById(R.id.story_dialog_close)).setOnClickListener(this);
    this.tapBlockView = ((ViewPagerTapBlockView)this.rootView.findViewById(R.id.story_dialog_tap_block));
    this.maskView = this.rootView.findViewById(R.id.story_dialog_mask);
    this.firstTabText = ((TextView)this.rootView.findViewById(R.id.story_dialog_first_tab));
    this.secondTabText = ((TextView)this.rootView.findViewById(R.id.story_dialog_second_tab));
    this.firstTabText.setOnClickListener(this);
    this.secondTabText.setOnClickListener(this);
    this.maskView.setOnClickListener(this);
    updateTabText(this.videoItem);
    updateTabTextColor(this.tabMode);
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    initWindow();
    initViews();
    ArrayList localArrayList = new ArrayList();
    if (this.isOnlyCommentLikeTab) {
      this.secondTabText.setVisibility(View.GONE);
    }
    if (this.isVIPMode) {
      this.commentListView = new QQStoryVIPCommentLikeView(this.context, this.videoItem);
    } else {
      this.commentListView = new QQStoryCommentLikeView(this.context, this.videoItem);
    }
    // Only a dialog that shows both tabs marks the view as the owner's video.
    this.commentListView.setOwnerVideo(!this.isOnlyCommentLikeTab);
    this.commentListView.setExpireMode(this.isExpireMode);
    this.commentListView.setUserInfo(this.userInfo);
    this.commentListView.setDialogContext(this);
    // The adapter gets a one-page list holding only the comment view.
    localArrayList.add(this.commentListView);
    this.viewPager = ((ViewPager)this.rootView.findViewById(R.id.story_dialog_pager));
    StoryPlayVideoDialog$PlayerDailogAdapter localAdapter = new StoryPlayVideoDialog$PlayerDailogAdapter(this, localArrayList);
    this.viewPager.setAdapter(localAdapter);
    this.pageChangeListener = new DialogPageChangeListener(this);
    this.viewPager.setOnPageChangeListener(this.pageChangeListener);
    // setCurrentItem does not notify the listener when the page is already selected
    if (this.tabMode == this.viewPager.getCurrentItem()) {
      this.pageChangeListener.onPageSelected(this.tabMode);
    } else {
      this.viewPager.setCurrentItem(this.tabMode);
    }
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "StoryVideoDialog onCreate { mIsVIPMode= " + this.isVIPMode + ", mIsOnlyCommentLikeTab=" + this.isOnlyCommentLikeTab + ", mIsExpireMode=" + this.isExpireMode + ", mTabMode=" + this.tabMode + ", mUserInfo=" + (this.userInfo == null ? "null" : this.userInfo.toString()) + "}");
    }
  }
  
  public void updateTabText(StoryVideoItem paramStoryVideoItem)
  {
    // The like and comment counts are cast to long before formatting; the view time is passed as
    // it is.
    String likeText = "赞" + PlayModeUtils.formatCount((long)paramStoryVideoItem.mTotalLikeCount);
    String commentText = "评论" + PlayModeUtils.formatCount((long)paramStoryVideoItem.mCommentCount);
    String viewText = "浏览" + PlayModeUtils.formatCount(paramStoryVideoItem.mViewTotalTime);
    // Comment-only mode puts likes and comments in the first tab; otherwise the first tab shows
    // the view figure and the second shows likes and comments.
    if (this.isOnlyCommentLikeTab)
    {
      this.firstTabText.setText(likeText + " · " + commentText);
    }
    else
    {
      this.secondTabText.setText(likeText + " · " + commentText);
      this.firstTabText.setText(viewText);
    }
    // Posted to the first tab's queue, so it runs after this call returns and not inline.
    this.firstTabText.post(new UpdateTabLayoutRunnable(this));
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "updateTabText: " + this.firstTabText.getText() + this.secondTabText.getText());
    }
  }
  
  public void updateTabTextColor(int paramInt)
  {
    if (paramInt == 0)
    {
      // Selected tab is opaque white and the other is white at alpha 0x99. Any nonzero value
      // selects the second tab.
      this.firstTabText.setTextColor(Color.WHITE);
      this.secondTabText.setTextColor(-1711276033);
      return;
    }
    this.firstTabText.setTextColor(-1711276033);
    this.secondTabText.setTextColor(Color.WHITE);
  }
  
  public void setOnlyCommentLikeTab(boolean paramBoolean)
  {
    this.isOnlyCommentLikeTab = paramBoolean;
  }
  
  public void setVIPMode(boolean paramBoolean)
  {
    this.isVIPMode = paramBoolean;
  }
  
  public void initWindow()
  {
    this.rootView.setFocusable(true);
    // Lets the root view take focus in touch mode as well.
    this.rootView.setFocusableInTouchMode(true);
    Window localWindow = super.getWindow();
    // The dialog sits at the bottom of the screen.
    localWindow.setGravity(Gravity.BOTTOM);
    localWindow.setWindowAnimations(R.style.StoryPlayVideoDialogAnim);
    // The window resizes above the keyboard.
    localWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default: 
      return;
    case R.id.story_dialog_close: 
      dismiss();
      return;
    case R.id.story_dialog_mask: 
      // A tap on the mask only hides the keyboard and leaves the tab unchanged.
      this.commentListView.setKeyBoardState(false);
      return;
    case R.id.story_dialog_first_tab: 
      // The tab switch happens first, then the keyboard is hidden.
      setTab(0);
      this.commentListView.setKeyBoardState(false);
      if (QLog.isColorLevel()) {
        QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "click Tab_Comment");
      }
      return;
    case R.id.story_dialog_second_tab: 
      setTab(1);
      this.commentListView.setKeyBoardState(false);
      if (QLog.isColorLevel()) {
        QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "click Tab_Comment");
      }
      return;
    }
  }
  
  public void selectTab(String paramString)
  {
    // "tab_watcher" or comment-only mode gives tab 0; any other name gives the last page, the
    // comment page.
    if ((!this.isOnlyCommentLikeTab) && (!paramString.equals("tab_watcher")))
    {
      // With pageCount at its initial 1, this is index 0, the same page as tab 0.
      setTab(this.pageCount - 1);
      return;
    }
    setTab(0);
  }
  
  private void setTab(int paramInt)
  {
    this.tabMode = paramInt;
    // The pager is null until onCreate, so an earlier call only stores tabMode.
    if (this.viewPager != null) {
      this.viewPager.setCurrentItem(this.tabMode);
    }
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "setTab: " + paramInt);
    }
  }
  
  public void showFocusedComment(int paramInt)
  {
    // The tab is stored before show, so the onCreate that runs on the first show opens that page.
    selectTab("tab_comment");
    super.show();
    if (this.commentListView != null) {
      // Set after show, when onCreate has already created the view on a first show; the null check
      // covers a view that was never built.
      this.commentListView.focusCommentId = paramInt;
    }
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "show with foucs commentID: " + paramInt);
    }
  }
  
  /**
   * Returns a tab's left offset inside the tab row: tab 0 gives its own margin, and tab 1 adds the
   * first tab's margin and width to its own margin, e.g. margins 20 and 30 with width 100 give
   * 150. Any other index gives 0, and before layout the width is 0.
   */
  public int getTabLeftMargin(int paramInt)
  {
    RelativeLayout.LayoutParams firstTabParams = (RelativeLayout.LayoutParams)this.firstTabText.getLayoutParams();
    RelativeLayout.LayoutParams secondTabParams = (RelativeLayout.LayoutParams)this.secondTabText.getLayoutParams();
    if (paramInt == 0) {
      return firstTabParams.leftMargin;
    }
    if (paramInt == 1) {
      return firstTabParams.leftMargin + this.firstTabText.getWidth() + secondTabParams.leftMargin;
    }
    return 0;
  }
  
  @Override
  public void dismiss()
  {
    // Null if the dialog is dismissed before onCreate; onDestroy lets the VIP view remove its
    // observer.
    if (this.commentListView != null)
    {
      this.commentListView.onDestroy();
      if (QLog.isColorLevel()) {
        QLog.d("[CommentLike]-StoryPlayVideoDialog", 2, "dismiss and mCommentListView onDestroy");
      }
    }
    super.dismiss();
  }
}
