/*
 * Extends the story pager with a centred progress bar and a full-size tips view whose state
 * StoryPlayerStatus holds. Only when built with a StoryFrame does it also add a
 * VideoOperationLayer. A player is driven in one of three ways: a screen calls setAdapter with its
 * own play mode, startPlayMode builds a mode from the extras along with an overlay controller, or
 * the story tab's pager calls bindFeed for each page. Page changes and list changes both pass the
 * current page's feed item and videos to the overlay, and playAt checks the frame so that only the
 * tab's resumed page plays.
 */
package com.qq.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.qq.story.playmode.QIMNewFriendsPlayMode;
import com.qq.story.view.StoryPlayerTipsView;
import com.qq.story.view.VideoOperationLayer;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

import java.util.List;

/**
 * The app's story player: the story pager with a loading view and a tip over it, run by one of the
 * app's play modes. In the story tab (embedded) each feed's page is one: it plays the feed owner's videos,
 * from the feed's video on, only while the tab is resumed on its page.
 */
public class NewStoryVideoPlayer
  extends StoryVideoPlayer
  implements IStoryVideoPlayer
{
  public final ProgressBar loadingView;
  public final StoryPlayerStatus playerStatus;
  /**
   * True only when a StoryFrame was given; only then do frame and operationLayer exist, which
   * bindFeed and playAt rely on.
   */
  public final boolean isEmbedded;
  public VideoOperationLayer operationLayer;
  public StoryFrame frame;
  /**
   * The feed bound by bindFeed; it is compared by identity, so binding the same object again only
   * resumes.
   */
  public StoryHomeFeed feed;
  /**
   * This player's page index in the tab's pager, -1 until bound; QIMVerticalPagerAdapter updates
   * it when feeds move.
   */
  public int position = -1;
  /** Whether the overlay's top bar shows the follow button. */
  public boolean showFollowIcon;
  /**
   * Never null: setExtras replaces null with an empty Bundle.
   */
  public Bundle extras = new Bundle();
  public IStoryPlayRecord playRecord;
  private NewStoryVideoPlayer$OnCloseListener closeListener;
  /** The pages' adapter, and the overlay (top bar, bottom bar) of a player on its own screen. */
  public QIMVideoPlayerPagerAdapter videoAdapter;
  public com.qq.story.view.VideoPlayerOutViewController outViewController;

  public NewStoryVideoPlayer(Activity activity)
  {
    this(activity, (StoryFrame)null);
  }

  /** The player as a layout places it (the discovery square's screen). */
  public NewStoryVideoPlayer(Context context, AttributeSet attrs)
  {
    this((Activity)context, (StoryFrame)null);
    // Takes android:id from the layout attributes, or NO_ID when it is absent; the context must be
    // an Activity or the cast throws.
    setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID));
  }

  public NewStoryVideoPlayer(Activity activity, StoryFrame frame)
  {
    super(activity);
    this.frame = frame;
    this.isEmbedded = frame != null;
    this.loadingView = new ProgressBar(activity);
    // Added first, so the tips view and the overlay added after it draw on top.
    addView(this.loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    StoryPlayerTipsView tipsView = new StoryPlayerTipsView(activity);
    addView(tipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.playerStatus = new StoryPlayerStatus(tipsView);
    if (this.isEmbedded)
    {
      this.operationLayer = new VideoOperationLayer(activity);
      addView(this.operationLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * Starts the play mode the screen's extras name (EXTRA_VIDEO_MODE) under the overlay; the mode
   * is kept for the screen hostHash until QIMPlayModeUtils.releasePlayMode.
   */
  public void startPlayMode(int hostHash)
  {
    // A fresh overlay on each call; showInOverlay does nothing until one exists.
    this.outViewController = new com.qq.story.view.VideoPlayerOutViewController();
    this.outViewController.attachToPlayer(this.activity, this);
    QIMVideoPlayerPagerAdapter adapter = new QIMVideoPlayerPagerAdapter(this);
    // EXTRA_VIDEO_MODE reads as 0 when missing, as Bundle.getInt does.
    QIMNewFriendsPlayMode mode = com.qq.story.playmode.util.QIMPlayModeUtils.createPlayMode(this.extras.getInt("EXTRA_VIDEO_MODE"), this, adapter, this.extras);
    com.qq.story.playmode.util.QIMPlayModeUtils.keepPlayMode(hostHash, mode);
    setAdapter(adapter, mode);
    // onCreate runs after setAdapter, so the mode starts with its adapter already installed.
    mode.onCreate(this.extras);
  }

  @Override
  public void setAdapter(com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter adapter, com.tencent.biz.qqstory.playmode.VideoPlayModeBase playMode)
  {
    // Any adapter passed here must be a QIMVideoPlayerPagerAdapter, or the cast throws
    // ClassCastException.
    this.videoAdapter = (QIMVideoPlayerPagerAdapter)adapter;
    super.setAdapter(adapter, playMode);
  }

  public com.qq.story.view.VideoPlayerOutViewController getOutViewController()
  {
    return this.outViewController;
  }

  /** The overlay's update tip: the videos load again from the first. */
  public void refreshVideoList()
  {
    if (this.playMode != null) {
      this.playMode.reloadData();
    }
  }

  /** Stops the video playing (the square when a friend card list arrives). */
  public void stop()
  {
    if (this.adapter != null) {
      pause();
    }
  }

  @Override
  public void onVideoListChanged()
  {
    super.onVideoListChanged();
    showInOverlay(this.pager.getCurrentItem());
  }

  @Override
  public void onPageSelected(int position)
  {
    super.onPageSelected(position);
    showInOverlay(position);
  }

  private void showInOverlay(int position)
  {
    // Nothing is shown when there is no overlay or the position is past the list, for example
    // position 2 of a two-video list.
    if ((this.outViewController == null) || (position >= this.adapter.getCount())) {
      return;
    }
    this.outViewController.updateUserVideoList(this.videoAdapter.getFeedItem(position), this.adapter.storyVideoItemList, position);
    this.outViewController.startPlayVideo(position);
  }

  public View getLoadingView()
  {
    return this.loadingView;
  }

  public StoryPlayerStatus getPlayerStatus()
  {
    return this.playerStatus;
  }

  public void closePlayer()
  {
    // A set listener takes the close with reason 0, and the activity stays open.
    if (this.closeListener != null)
    {
      this.closeListener.onClose(0);
      return;
    }
    this.activity.finish();
  }

  public void notifyNoRealVideo()
  {
    this.playerStatus.tipsView.setTipsType(0);
    this.playerStatus.statusCode = 1;
    this.playerStatus.tipsView.setVisibility(View.VISIBLE);
  }

  public void setOnCloseListener(NewStoryVideoPlayer$OnCloseListener listener)
  {
    this.closeListener = listener;
  }

  public void setIStoryPlayRecord(IStoryPlayRecord record)
  {
    this.playRecord = record;
  }

  /** The extras of the screen that hosts the player. */
  public void setExtras(Bundle extras)
  {
    this.extras = extras != null ? extras : new Bundle();
  }

  public BaseActivity getHostActivity()
  {
    return (BaseActivity)this.activity;
  }

  public void setCurrentItem(int page, boolean smooth)
  {
    this.pager.setCurrentItem(page, smooth);
  }

  /** The follow button of the overlay: the same as the page's follow in the play mode. */
  public void onFollowClick()
  {
    // The current page's holder; it is null when there is no adapter or the page has no holder,
    // and then the click is dropped.
    VideoPlayerPagerAdapter$VideoViewHolder holder = this.adapter == null ? null : (VideoPlayerPagerAdapter$VideoViewHolder)this.adapter.holderMap.get(this.pager.getCurrentItem());
    if ((holder != null) && (holder.viewMap.get(R.id.story_player_follow) != null)) {
      // Passes the page's own follow view, so the mode handles it as a tap on that view.
      this.playMode.onViewClick((View)holder.viewMap.get(R.id.story_player_follow));
    }
  }

  /** Shows feed on the page at position: its owner's videos, from the feed's newest video. */
  public void bindFeed(StoryHomeFeed feed, int position)
  {
    this.position = position;
    // Same feed object: the running mode is kept and only resumed, though position has already
    // been updated above.
    if (feed == this.feed)
    {
      onResume();
      return;
    }
    // A different feed releases the old mode and playback before a new mode is built.
    if (this.playMode != null) {
      onDestroy();
    }
    this.feed = feed;
    // operationLayer exists only for embedded players, so bindFeed needs the StoryFrame
    // constructor.
    this.operationLayer.bindFeed(feed);
    List videos = feed.getVideoList();
    Bundle extras = new Bundle();
    // The owner's uid, or null when the feed has no user item.
    extras.putString("extra_uid", feed.getFeedItem().mUserUIItem == null ? null : feed.getFeedItem().mUserUIItem.uid);
    if (!videos.isEmpty()) {
      // The first entry of the feed's video list becomes the start vid; an empty list leaves
      // EXTRA_VID unset.
      extras.putString(QIMNewFriendsPlayMode.EXTRA_VID, ((StoryVideoItem)videos.get(0)).mVid);
    }
    QIMVideoPlayerPagerAdapter adapter = new QIMVideoPlayerPagerAdapter(this);
    QIMNewFriendsPlayMode mode = new QIMNewFriendsPlayMode(0, this, adapter, extras);
    setAdapter(adapter, mode);
    mode.onCreate(extras);
  }

  /** In the story tab a page plays only while the tab is resumed on it. */
  @Override
  public void playAt(int position)
  {
    // this.position is the player's page in the tab, not the video index passed in; if the frame
    // is not resumed there, the call is dropped.
    if ((this.isEmbedded) && (!this.frame.isResumedAt(this.position))) {
      return;
    }
    super.playAt(position);
  }

  public void onResume()
  {
    // Nothing to play before a mode has filled the adapter.
    if ((this.adapter == null) || (this.adapter.getCount() == 0)) {
      return;
    }
    // The current page's video is already the playing one, so it continues rather than restarts.
    if (getPlayingIndex() == this.pager.getCurrentItem()) {
      resume();
    } else {
      playAt(this.pager.getCurrentItem());
    }
  }

  public void onPause()
  {
    if (this.adapter != null) {
      pause();
    }
  }

  public void onDestroy()
  {
    // Releases playback, then the mode; does nothing before a mode is set, which bindFeed relies
    // on for its first feed.
    if (this.playMode != null)
    {
      release();
      this.playMode.release();
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (this.playMode != null) {
      this.playMode.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void onFrameEvent() {}

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returns false when there is no mode, so the host handles the key.
    return (this.playMode != null) && (this.playMode.onKeyDown(keyCode, event));
  }

  /** The vid of the video on the current page, "" when there is none. */
  public String getCurrentVid()
  {
    // Returns "" when there is no adapter or the current page is past the list, for example page 3
    // of a three-video list.
    if ((this.adapter == null) || (this.pager.getCurrentItem() >= this.adapter.getCount())) {
      return "";
    }
    return ((StoryVideoItem)this.adapter.storyVideoItemList.get(this.pager.getCurrentItem())).mVid;
  }
}
