/*
 * Drives the controls layered over a story video player. It inflates the top bar, bottom bar,
 * loading image, refresh indicator and update tip into the player, then keeps them matched to the
 * feed and video on screen. Paging calls set the shared mCurrentFeed and mCurrentVideo. For the
 * user's own feed, a WatcherHelper loads watchers, and the results return through
 * runWatcherUpdateOnMain to updateWatcherViews. attachToPlayer must run before any method that
 * touches a view, because it assigns every view field. The refresh and update-tip animations both
 * move mTopLayout and are guarded by mRefreshing and mUpdateAnimating.
 */
package com.qq.story.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.story.NewStoryVideoPlayer;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.observer.GetRedPointExObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.FrameAnimationRunnable;
import unnamed.RedPointObserver;
import unnamed.RefreshDelayRunnable;
import unnamed.RefreshStartListener;
import unnamed.RefreshStopListener;
import unnamed.UpdateAnimationEndListener;
import unnamed.WatcherHelper;
import unnamed.WatcherUpdateRunnable;

/**
 * Clicks are handled only for the update tip, which onResume registers with this controller as its
 * listener.
 */
public class VideoPlayerOutViewController
  implements View.OnClickListener
{
  private View mBottomMask;
  /**
   * Holds a reference back to this controller. attachToPlayer registers it only for players that
   * are not embedded, and onDestroy removes it.
   */
  private GetRedPointExObserver mRedPointObserver = new RedPointObserver(this);
  private ImageView mRefreshImage;
  private RelativeLayout mRefreshLayout;
  private TextView mUpdateTipView;
  private View mTopMask;
  public ImageView mLoadingImage;
  public VideoListFeedItem mCurrentFeed;
  public StoryVideoItem mCurrentVideo;
  public VideoPlayerBottomViewLayout mBottomLayout;
  public NewStoryVideoPlayer mVideoPlayer;
  public BaseStoryPopupDialog mPopupDialog;
  public StoryCommentPopupDialog mCommentDialog;
  public VideoPlayerTopViewLayout mTopLayout;
  /**
   * Holds the last value passed to setControlsVisible and is true before the first call.
   */
  public boolean mControlsVisible = true;
  /**
   * Holds the video list passed to updateUserVideoList. Indexes given to startPlayVideo refer into
   * it, and it stays null until that first call.
   */
  List mVideoList;
  /**
   * Collects watchers across pages for the current feed. The first page clears it and later pages
   * append to it.
   */
  List mWatcherList = new ArrayList();
  /**
   * Set by playRefreshAnimation and cleared by stopRefreshAnimation, so a repeated start or stop
   * call returns at once.
   */
  boolean mRefreshing = false;
  /**
   * True while the update tip animates. It blocks a second playUpdateAnimation until
   * stopUpdateAnimation runs or the top bar is found not visible.
   */
  boolean mUpdateAnimating = false;
  /**
   * Pixel offsets converted from 30, 0 and 50 dp in attachToPlayer. They are how far the top bar
   * shifts under the tip, where the tip rests, and how far above its rest the tip hides.
   */
  public int topOffset;
  public int tipBaseOffset;
  public int tipOffset;
  /**
   * Replaced whenever an own feed becomes current and nulled by prepareToReuse. While it is null,
   * updateWatcherViews discards every watcher result.
   */
  WatcherHelper mWatcherHelper;
  /** The bottom bar's comment, like and share buttons, its more button, and the player they overlay. */
  public VideoPlayerBottomViewLayout operationBar;
  public View moreButton;
  public VideoPlayerOutViewController$ViewHolder viewHolder;
  
  // Accessors used by the listener and runnable classes that work on this controller.
  public static ImageView getRefreshImage(VideoPlayerOutViewController controller)
  {
    return controller.mRefreshImage;
  }
  
  public static RelativeLayout getRefreshLayout(VideoPlayerOutViewController controller)
  {
    return controller.mRefreshLayout;
  }
  
  public static TextView getUpdateTipView(VideoPlayerOutViewController controller)
  {
    return controller.mUpdateTipView;
  }
  
  /**
   * These two static bridges let outside helper classes reach private watcher handling.
   */
  public static void callUpdateWatcherViews(VideoPlayerOutViewController controller, boolean success, boolean isEnd, List watchers, String feedId)
  {
    controller.updateWatcherViews(success, isEnd, watchers, feedId);
  }
  
  public static void callRunWatcherUpdateOnMain(VideoPlayerOutViewController controller, boolean success, boolean isEnd, List watchers, String feedId)
  {
    controller.runWatcherUpdateOnMain(success, isEnd, watchers, feedId);
  }
  
  public void attachToPlayer(Context context, NewStoryVideoPlayer player)
  {
    this.mVideoPlayer = player;
    // With attachToRoot true, inflate returns the root, so view is the player itself and each
    // findViewById below searches the whole player.
    View view = LayoutInflater.from(context).inflate(2130904398, player, true);
    this.mTopLayout = ((VideoPlayerTopViewLayout)view.findViewById(2131302052));
    this.mBottomLayout = ((VideoPlayerBottomViewLayout)view.findViewById(2131302056));
    this.mLoadingImage = ((ImageView)view.findViewById(2131302007));
    // Back-references let the top and bottom layouts call into this controller.
    this.mTopLayout.outViewController = this;
    this.mBottomLayout.controller = this;
    this.operationBar = this.mBottomLayout;
    this.moreButton = this.mBottomLayout.moreButton;
    this.viewHolder = new VideoPlayerOutViewController$ViewHolder(player);
    this.mRefreshLayout = ((RelativeLayout)view.findViewById(2131302053));
    this.mRefreshImage = ((ImageView)view.findViewById(2131302054));
    this.mUpdateTipView = ((TextView)view.findViewById(2131302055));
    // The tip starts hidden. Only onResume or playUpdateAnimation make it visible.
    this.mUpdateTipView.setVisibility(View.GONE);
    this.mTopMask = view.findViewById(2131302050);
    this.mBottomMask = view.findViewById(2131302051);
    this.topOffset = AIOUtils.dp2px(30.0F, this.mUpdateTipView.getResources());
    this.tipBaseOffset = AIOUtils.dp2px(0.0F, this.mUpdateTipView.getResources());
    this.tipOffset = AIOUtils.dp2px(50.0F, this.mUpdateTipView.getResources());
    if (!this.mVideoPlayer.isEmbedded)
    {
      QQAppInterface app = (QQAppInterface)BaseApplicationImpl.sApplication.waitAppRuntime(null);
      app.addObserver(this.mRedPointObserver);
    }
    // In an embedded player, a negative bottom margin pushes the bottom bar 50 dp below the
    // player's lower edge.
    if (player.isEmbedded) {
      ((RelativeLayout.LayoutParams)this.mBottomLayout.getLayoutParams()).setMargins(0, 0, 0, AIOUtils.dp2px(-50.0F, player.getResources()));
    }
  }
  
  public void setMaskVisibility(int visibility)
  {
    this.mTopMask.setVisibility(visibility);
    this.mBottomMask.setVisibility(visibility);
  }
  
  /**
   * INVISIBLE rather than GONE keeps the bars' space in the layout, so hiding them does not reflow
   * the player.
   */
  public void setControlsVisible(boolean visible)
  {
    this.mControlsVisible = visible;
    if (visible)
    {
      this.mTopLayout.setVisibility(View.VISIBLE);
      this.mBottomLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.mTopLayout.setVisibility(View.INVISIBLE);
    this.mBottomLayout.setVisibility(View.INVISIBLE);
  }
  
  /**
   * Returns on null or on a feed equal to the current one. Otherwise it only records the feed;
   * unlike updateUserVideoList it loads no watchers and rebinds nothing.
   */
  public void updateFeedItem(VideoListFeedItem feedItem)
  {
    if ((feedItem == null) || (feedItem.equals(this.mCurrentFeed))) {
      return;
    }
    this.mCurrentFeed = feedItem;
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, new StringBuilder().append("updateFeedItem from server newFeed= ").append(feedItem.feedId).append(",oldFeed=").append(this.mCurrentFeed != null ? this.mCurrentFeed.feedId : null).toString());
    }
  }
  
  /**
   * Lays out the top cards on every call, then handles a feed change, then a video change.
   * videoList must be non-null because size() is called on it. An index past the end, such as 3 in
   * a list of 3, skips rebinding the video.
   */
  public void updateUserVideoList(VideoListFeedItem feedItem, List videoList, int index)
  {
    this.mVideoList = videoList;
    this.mTopLayout.layoutFeedCards(feedItem, videoList, index, this.mVideoPlayer.isEmbedded);
    if ((feedItem != null) && (!feedItem.equals(this.mCurrentFeed)))
    {
      if (QLog.isColorLevel()) {
        QLog.d("VideoPlayerOutViewController", 2, new StringBuilder().append("updateUserVideoList newFeed= ").append(feedItem.feedId).append(",oldFeed=").append(this.mCurrentFeed != null ? this.mCurrentFeed.feedId : null).toString());
      }
      this.mCurrentFeed = feedItem;
      // Only the owner's feed shows watchers, so a fresh helper is built for the new feedId.
      // Results still in flight for the old feed are dropped by the feedId check in
      // updateWatcherViews.
      if (this.mCurrentFeed.isMyFeedItem())
      {
        this.mWatcherHelper = new WatcherHelper(this, this.mCurrentFeed.feedId);
        this.mWatcherHelper.loadWatchers();
      }
      else
      {
        this.mBottomLayout.hideWatchers();
      }
    }
    if (videoList.size() > index)
    {
      StoryVideoItem videoItem = (StoryVideoItem)videoList.get(index);
      if ((videoItem != null) && (!videoItem.equals(this.mCurrentVideo)))
      {
        if (QLog.isColorLevel()) {
          QLog.d("VideoPlayerOutViewController", 2, "updateUserVideoList= " + index + ",video_vid= " + videoItem.mVid);
        }
        this.mCurrentVideo = videoItem;
        // The top and bottom bars are refilled only when the video actually changes, so calling
        // again for the same item does no view work.
        this.mTopLayout.fillFeedFriendsData(this.mCurrentVideo, null);
        this.mBottomLayout.bindVideo(this.mCurrentFeed, this.mCurrentVideo, false);
      }
    }
  }
  
  /**
   * Picks the video from mVideoList and the feed from the adapter at the same index; an index at
   * or past the list size does nothing. A new feed triggers a full rebind. With the same feed,
   * only the user's own video is refreshed. The time text is refreshed in both cases when a video
   * is present.
   */
  public void startPlayVideo(int index)
  {
    if ((this.mVideoList != null) && (this.mVideoList.size() > index))
    {
      this.mCurrentVideo = ((StoryVideoItem)this.mVideoList.get(index));
      VideoListFeedItem feedItem = this.mVideoPlayer.videoAdapter.getFeedItem(index);
      if ((feedItem != null) && (!feedItem.equals(this.mCurrentFeed)))
      {
        if (QLog.isColorLevel()) {
          QLog.d("VideoPlayerOutViewController", 2, "startPlayVideo updateFeedItem: " + feedItem.feedId + ",ownId=" + feedItem.ownerId);
        }
        this.mCurrentFeed = feedItem;
        if (this.mCurrentFeed.isMyFeedItem())
        {
          this.mWatcherHelper = new WatcherHelper(this, this.mCurrentFeed.feedId);
          this.mWatcherHelper.loadWatchers();
        }
        else
        {
          this.mBottomLayout.hideWatchers();
        }
        this.mTopLayout.fillFeedFriendsData(this.mCurrentVideo, null);
        this.mBottomLayout.bindVideo(this.mCurrentFeed, this.mCurrentVideo, false);
      }
      else if ((this.mCurrentVideo != null) && (this.mCurrentVideo.isMine()))
      {
        this.mBottomLayout.refreshMyVideo(this.mCurrentVideo);
      }
      if (this.mCurrentVideo != null) {
        this.mTopLayout.refreshTimeText(this.mCurrentVideo);
      }
    }
  }
  
  public int getCurrentVideoIndex()
  {
    return this.mVideoPlayer.videoAdapter.getCurrentPosition();
  }
  
  public void switchToPage(int page)
  {
    this.mVideoPlayer.setCurrentItem(page, true);
  }
  
  /**
   * Reads the pending update count from FeedManager. If it is above zero and the player is not
   * embedded, it shows a static tip with an icon and pushes the top bar down by topOffset;
   * otherwise it restores both.
   */
  public void onResume()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, new StringBuilder().append("doOnResume | mFeedId= ").append(this.mCurrentFeed != null ? this.mCurrentFeed.feedId : null).toString());
    }
    this.mBottomLayout.lifecycleHelper.onResume();
    int updateCount = ((FeedManager)SuperManager.getInstance().getManager(11)).updateCount;
    if ((updateCount > 0) && (!this.mVideoPlayer.isEmbedded))
    {
      this.mTopLayout.setTranslationY(this.topOffset);
      this.mUpdateTipView.setTranslationY(this.tipBaseOffset);
      BitmapDrawable tipIcon = (BitmapDrawable)this.mUpdateTipView.getResources().getDrawable(2130840906);
      // setCompoundDrawables draws nothing from a drawable with empty bounds, so the bounds are
      // set to the icon's intrinsic size first.
      tipIcon.setBounds(0, 0, tipIcon.getIntrinsicWidth(), tipIcon.getIntrinsicHeight());
      this.mUpdateTipView.setText(String.format("%d个小视频更新", new Object[] { Integer.valueOf(updateCount) }));
      this.mUpdateTipView.setCompoundDrawables(tipIcon, null, null, null);
      this.mUpdateTipView.setVisibility(View.VISIBLE);
      this.mUpdateTipView.setOnClickListener(this);
      return;
    }
    this.mTopLayout.setTranslationY(0.0F);
    this.mUpdateTipView.setVisibility(View.GONE);
  }
  
  public void onPause()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, new StringBuilder().append("doOnPause| mFeedId").append(this.mCurrentFeed != null ? this.mCurrentFeed.feedId : null).toString());
    }
    // Pauses through pauseHelper before the lifecycle helper hears onPause.
    this.mBottomLayout.pauseHelper.pause();
    this.mBottomLayout.lifecycleHelper.onPause();
  }
  
  public void handleActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a comment dialog that is showing receives the result; otherwise it is dropped.
    if ((this.mCommentDialog != null) && (this.mCommentDialog.isShowing())) {
      this.mCommentDialog.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  public void dismissPopups()
  {
    if ((this.mCommentDialog != null) && (this.mCommentDialog.isShowing())) {
      this.mCommentDialog.dismiss();
    }
    if ((this.mPopupDialog != null) && (this.mPopupDialog.isShowing())) {
      this.mPopupDialog.dismiss();
    }
  }
  
  /**
   * Only dismisses the bottom bar's action dialog and returns false, so the back key is never
   * consumed here and the caller's own handling continues.
   */
  public boolean handleBackKey(int keyCode, KeyEvent event)
  {
    if ((this.mBottomLayout.actionDialog != null) && (this.mBottomLayout.actionDialog.isShowing())) {
      this.mBottomLayout.actionDialog.dismiss();
    }
    return false;
  }
  
  /**
   * Clears per-page state so the controller can serve another page. Nulling mWatcherHelper makes
   * late watcher results be ignored, and the update tip and all three animated images are reset.
   */
  public void prepareToReuse()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, new StringBuilder().append("prepareToReuse| mFeedId").append(this.mCurrentFeed != null ? this.mCurrentFeed.feedId : null).toString());
    }
    if ((this.mBottomLayout.actionDialog != null) && (this.mBottomLayout.actionDialog.isShowing())) {
      this.mBottomLayout.actionDialog.dismiss();
    }
    this.mBottomLayout.lifecycleHelper.onDestroy();
    this.mWatcherHelper = null;
    stopUpdateAnimation();
    resetViews(true);
  }
  
  /**
   * resetTopLayout undoes what the refresh animation leaves on the top bar, translation 50 and
   * alpha 0. Each AnimationDrawable is stopped before its view lets go of it.
   */
  public void resetViews(boolean resetTopLayout)
  {
    if (resetTopLayout)
    {
      this.mTopLayout.setVisibility(View.VISIBLE);
      this.mTopLayout.setTranslationY(0.0F);
      this.mTopLayout.setAlpha(1.0F);
    }
    Drawable drawable = this.mRefreshImage.getBackground();
    // Only when the refresh image still holds an AnimationDrawable, as playRefreshAnimation leaves
    // it, is the refresh layout hidden here.
    if ((drawable instanceof AnimationDrawable))
    {
      ((AnimationDrawable)drawable).stop();
      this.mRefreshImage.clearAnimation();
      this.mRefreshImage.setBackgroundDrawable(null);
      this.mRefreshLayout.setVisibility(View.GONE);
    }
    if (this.mTopLayout.addFriendIcon != null)
    {
      drawable = this.mTopLayout.addFriendIcon.getDrawable();
      if ((drawable instanceof AnimationDrawable))
      {
        ((AnimationDrawable)drawable).stop();
        this.mTopLayout.addFriendIcon.clearAnimation();
        this.mTopLayout.addFriendIcon.setImageDrawable(null);
      }
    }
    if (this.mLoadingImage != null)
    {
      drawable = this.mLoadingImage.getBackground();
      if ((drawable instanceof AnimationDrawable)) {
        ((AnimationDrawable)drawable).stop();
      }
      this.mLoadingImage.clearAnimation();
      this.mLoadingImage.setBackgroundDrawable(null);
    }
  }
  
  public void onDestroy()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, new StringBuilder().append("doOnDestroy | mFeedId").append(this.mCurrentFeed != null ? this.mCurrentFeed.feedId : null).toString());
    }
    if ((this.mBottomLayout.actionDialog != null) && (this.mBottomLayout.actionDialog.isShowing())) {
      this.mBottomLayout.actionDialog.dismiss();
    }
    this.mBottomLayout.lifecycleHelper.onDestroy();
    // Passes false, so the top bar keeps its current visibility, translation and alpha during
    // teardown.
    resetViews(false);
    ((QQAppInterface)BaseApplicationImpl.sApplication.waitAppRuntime(null)).removeObserver(this.mRedPointObserver);
  }
  
  /**
   * Ignores any item other than the current video. A missing owner counts as not VIP. The bottom
   * owner views are updated only while the loading image is not visible.
   */
  public void refreshVideoOwnerState(StoryVideoItem videoItem)
  {
    boolean isVip = false;
    if ((videoItem == null) || (!videoItem.equals(this.mCurrentVideo))) {
      return;
    }
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    QQUserUIItem owner = userManager.getUser(videoItem.mOwnerUid);
    if ((owner != null) && (owner.isVip())) {
      isVip = true;
    }
    boolean isQimVideo = QIMPlayModeUtils.isQimVideo(videoItem);
    boolean isFriend = userManager.isFriend(videoItem.mOwnerUid);
    if (this.mLoadingImage.getVisibility() != View.VISIBLE) {
      this.mBottomLayout.updateOwnerViews(true, isQimVideo, isFriend, isVip);
    }
  }
  
  /**
   * Sums all frame durations to get one full cycle. For example, 12 frames of 50 ms give 600 ms.
   * FrameAnimationRunnable is then posted on the player for that delay.
   */
  public void playLoadingAnimation()
  {
    AnimationDrawable loadingAnimation = (AnimationDrawable)this.mVideoPlayer.getResources().getDrawable(2130842166);
    this.mLoadingImage.setBackgroundDrawable(loadingAnimation);
    this.mLoadingImage.setVisibility(View.VISIBLE);
    loadingAnimation.start();
    int totalDuration = 0;
    int frame = 0;
    while (frame < loadingAnimation.getNumberOfFrames())
    {
      totalDuration += loadingAnimation.getDuration(frame);
      frame += 1;
    }
    this.mVideoPlayer.postDelayed(new FrameAnimationRunnable(this, loadingAnimation), totalDuration);
  }
  
  public List getWatcherList()
  {
    return this.mWatcherList;
  }
  
  /**
   * Results pass three filters before any paging: a null helper, a feedId other than the current
   * feed's, and a failed or null result. The last two hide the watchers.
   */
  private void updateWatcherViews(boolean success, boolean isEnd, List watchers, String feedId)
  {
    if (this.mWatcherHelper == null) {
      return;
    }
    // A result for an older feed hides the watchers and returns, so its data never reaches the
    // paging logic below.
    if ((this.mCurrentFeed != null) && (!this.mCurrentFeed.feedId.equals(feedId)))
    {
      this.mBottomLayout.hideWatchers();
      if (QLog.isColorLevel()) {
        QLog.e("VideoPlayerOutViewController", 2, "GetWatcherHelper updateWatcherViews mFeedData changed reqFeedId=" + feedId + ",mFeedData=" + this.mCurrentFeed.feedId);
      }
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, "GetWatcherHelper updateWatcherViews success=" + success);
    }
    if (!success)
    {
      this.mBottomLayout.hideWatchers();
      return;
    }
    if (watchers == null)
    {
      this.mBottomLayout.hideWatchers();
      return;
    }
    // The first page replaces the list and renders it with the helper's totalCount and cursor, or
    // hides the watchers when empty. Later pages are only appended to mWatcherList and are not
    // re-rendered here.
    if (this.mWatcherHelper.isFirstPage)
    {
      this.mWatcherList.clear();
      if (watchers.size() == 0)
      {
        this.mBottomLayout.hideWatchers();
      }
      else
      {
        this.mWatcherList.addAll(watchers);
        this.mBottomLayout.showWatchers(this.mWatcherHelper.totalCount, this.mWatcherHelper.cursor, watchers);
      }
      // Cleared after the first delivery, including an empty one, so any further result for this
      // helper takes the append path.
      this.mWatcherHelper.isFirstPage = false;
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, "updateWatcherViews new data");
    }
    this.mWatcherList.addAll(watchers);
  }
  
  /**
   * Watcher results may arrive on any thread. Off the main thread they are re-posted to a Handler
   * on the main Looper, because updateWatcherViews touches views.
   */
  private void runWatcherUpdateOnMain(boolean success, boolean isEnd, List watchers, String feedId)
  {
    Looper mainLooper = Looper.getMainLooper();
    if (Thread.currentThread() != mainLooper.getThread())
    {
      new Handler(mainLooper).post(new WatcherUpdateRunnable(this, success, isEnd, watchers, feedId));
      return;
    }
    updateWatcherViews(success, isEnd, watchers, feedId);
  }
  
  @Override
  public void onClick(View view)
  {
    // Tapping the update tip reloads the player's video list and hides the tip.
    if (this.mUpdateTipView == view)
    {
      this.mVideoPlayer.refreshVideoList();
      stopUpdateAnimation();
    }
  }
  
  public void setTopLayoutState(int state)
  {
    this.mTopLayout.scrollCardList(state);
  }
  
  public void refreshCurrentVideoInfo()
  {
    if ((this.mCurrentVideo != null) && (this.mCurrentVideo.isMine()))
    {
      this.mTopLayout.setTimeInfo(this.mCurrentVideo);
      this.mBottomLayout.refreshMyVideo(this.mCurrentVideo);
    }
  }
  
  /**
   * Stops the update tip first because both animations move mTopLayout. Over 430 ms the refresh
   * layout slides from -65 to 75 px and fades in, while the top bar drops 50 px and fades out.
   * RefreshDelayRunnable is posted to run 2000 ms later.
   */
  public void playRefreshAnimation()
  {
    if (this.mRefreshing) {
      return;
    }
    stopUpdateAnimation();
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, "playRefreshAnimation " + toString());
    }
    this.mRefreshing = true;
    AnimationDrawable refreshAnimation = (AnimationDrawable)this.mVideoPlayer.getResources().getDrawable(2130841069);
    this.mRefreshImage.setBackgroundDrawable(refreshAnimation);
    this.mRefreshLayout.setVisibility(View.VISIBLE);
    refreshAnimation.start();
    // Looping is switched on after start, so the refresh frames repeat until resetViews stops
    // them.
    refreshAnimation.setOneShot(false);
    ObjectAnimator refreshTranslation = ObjectAnimator.ofFloat(this.mRefreshLayout, "translationY", new float[] { -65.0F, 75.0F });
    ObjectAnimator refreshAlpha = ObjectAnimator.ofFloat(this.mRefreshLayout, "alpha", new float[] { 0.0F, 1.0F });
    ObjectAnimator topTranslation = ObjectAnimator.ofFloat(this.mTopLayout, "translationY", new float[] { 0.0F, 50.0F });
    ObjectAnimator topAlpha = ObjectAnimator.ofFloat(this.mTopLayout, "alpha", new float[] { 1.0F, 0.0F });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[] { refreshAlpha, refreshTranslation, topAlpha, topTranslation });
    animatorSet.setDuration(430L);
    animatorSet.start();
    animatorSet.addListener(new RefreshStartListener(this));
    this.mTopLayout.postDelayed(new RefreshDelayRunnable(this), 2000L);
  }
  
  /**
   * Runs the start animation in reverse over the same 430 ms: the indicator rises from 75 to -65
   * px and fades out while the top bar returns to 0 and full alpha.
   */
  public void stopRefreshAnimation()
  {
    if (!this.mRefreshing) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, "stopRefreshAnimation: " + toString());
    }
    this.mRefreshing = false;
    ObjectAnimator refreshTranslation = ObjectAnimator.ofFloat(this.mRefreshLayout, "translationY", new float[] { 75.0F, -65.0F });
    ObjectAnimator refreshAlpha = ObjectAnimator.ofFloat(this.mRefreshLayout, "alpha", new float[] { 1.0F, 0.0F });
    ObjectAnimator topTranslation = ObjectAnimator.ofFloat(this.mTopLayout, "translationY", new float[] { 50.0F, 0.0F });
    ObjectAnimator topAlpha = ObjectAnimator.ofFloat(this.mTopLayout, "alpha", new float[] { 0.0F, 1.0F });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[] { refreshAlpha, refreshTranslation, topAlpha, topTranslation });
    animatorSet.setDuration(430L);
    animatorSet.start();
    animatorSet.addListener(new RefreshStopListener(this));
  }
  
  /**
   * Stores the count in FeedManager so a later onResume can show the static tip. The timeline
   * starts at 0 ms with the top bar moving down topOffset over 430 ms. From 150 ms the tip drops
   * in with a bounce until 1940 ms and fades in until 550 ms. From 2170 ms to 2500 ms it slides
   * back up and fades out.
   */
  public void playUpdateAnimation(int updateCount, int unusedArg)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, "playUpdateAnimation");
    }
    ((FeedManager)SuperManager.getInstance().getManager(11)).updateCount = updateCount;
    // A top bar that is not visible clears a stale animating flag so a new tip can start.
    if (this.mTopLayout.getVisibility() != View.VISIBLE) {
      this.mUpdateAnimating = false;
    }
    this.mUpdateTipView.getResources();
    if (this.mUpdateAnimating) {
      return;
    }
    this.mUpdateAnimating = true;
    this.mUpdateTipView.setText(String.format("%d个小视频更新", new Object[] { Integer.valueOf(updateCount) }));
    this.mUpdateTipView.setVisibility(View.VISIBLE);
    this.mUpdateTipView.clearAnimation();
    // The tip is placed at its hidden position, -tipOffset, before the drop-in begins, so it does
    // not flash at its rest position.
    this.mUpdateTipView.setTranslationY(-this.tipOffset);
    this.mUpdateTipView.setAlpha(1.0F);
    this.mUpdateTipView.setCompoundDrawables(null, null, null, null);
    this.mTopLayout.setTranslationY(0.0F);
    ObjectAnimator tipDropIn = ObjectAnimator.ofFloat(this.mUpdateTipView, "translationY", new float[] { -this.tipOffset, this.tipBaseOffset });
    tipDropIn.setDuration(1790L);
    tipDropIn.setStartDelay(150L);
    tipDropIn.setInterpolator(new BounceInterpolator());
    tipDropIn.start();
    ObjectAnimator tipFadeIn = ObjectAnimator.ofFloat(this.mUpdateTipView, "alpha", new float[] { 0.0F, 1.0F });
    tipFadeIn.setStartDelay(150L);
    tipFadeIn.setDuration(400L);
    tipFadeIn.start();
    ObjectAnimator tipSlideOut = ObjectAnimator.ofFloat(this.mUpdateTipView, "translationY", new float[] { this.tipBaseOffset, -this.tipOffset });
    tipSlideOut.setDuration(330L);
    tipSlideOut.setStartDelay(2170L);
    tipSlideOut.start();
    ObjectAnimator tipFadeOut = ObjectAnimator.ofFloat(this.mUpdateTipView, "alpha", new float[] { 1.0F, 0.0F });
    tipFadeOut.setDuration(330L);
    tipFadeOut.setStartDelay(2170L);
    tipFadeOut.start();
    tipFadeOut.addListener(new UpdateAnimationEndListener(this));
    ObjectAnimator topTranslation = ObjectAnimator.ofFloat(this.mTopLayout, "translationY", new float[] { 0.0F, this.topOffset });
    topTranslation.setStartDelay(0L);
    topTranslation.setDuration(430L);
    topTranslation.start();
  }
  
  /**
   * Hides the tip and puts the tip and top bar back at zero translation and full alpha. onClick,
   * prepareToReuse and playRefreshAnimation all call it.
   */
  public void stopUpdateAnimation()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoPlayerOutViewController", 2, "stopUpdateAnimation");
    }
    this.mUpdateAnimating = false;
    this.mUpdateTipView.setVisibility(View.GONE);
    this.mUpdateTipView.clearAnimation();
    this.mUpdateTipView.setTranslationY(0.0F);
    this.mUpdateTipView.setAlpha(1.0F);
    this.mTopLayout.setTranslationY(0.0F);
  }
  
  /**
   * Prefers the feed owner when it is a QQUserUIItem with a non-empty union id, and otherwise
   * looks the user up by the video owner's uid. The result can be null, which is logged.
   */
  public static QQUserUIItem resolveUserItem(VideoListFeedItem feedItem, StoryVideoItem videoItem)
  {
    QQUserUIItem userItem = null;
    if ((feedItem != null) && ((feedItem.getOwner() instanceof QQUserUIItem))) {
      userItem = (QQUserUIItem)feedItem.getOwner();
    }
    if (((userItem == null) || (TextUtils.isEmpty(userItem.getUnionId()))) && (videoItem != null)) {
      userItem = QIMPlayModeUtils.getQimUser(videoItem.mOwnerUid);
    }
    if ((userItem == null) && (QLog.isColorLevel())) {
      QLog.e("VideoPlayerOutViewController", 2, "getUserItem item is null");
    }
    return userItem;
  }
}
