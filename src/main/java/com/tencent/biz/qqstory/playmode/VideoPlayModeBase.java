/*
 * Base class that each player mode extends. The constructor reads the launch bundle, builds a
 * per-instance syncContext and registers a receiver for list events; release undoes that
 * registration and stops the list sync. Loaded lists flow from the receiver into
 * onPlayerVideoListEvent, which replaces the adapter's list and tells the player. Binding,
 * recycling and selection keep currentHolder pointing at the page on screen.
 */
package com.tencent.biz.qqstory.playmode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playvideo.model.BaseVidListPlayingListSync;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the story player shows and does for one kind of list: it builds and binds the pages, loads
 * the list (videoListSync, reporting under syncContext) and answers the user's actions. Launch
 * extras: extra_uid (whose videos), extra_source.
 */
public abstract class VideoPlayModeBase
  implements IEventReceiver
{
  public final int modeType;
  public final Bundle bundle;
  public QQAppInterface appInterface;
  public StoryVideoPlayer videoPlayer;
  public VideoPlayerPagerAdapter videoAdapter;
  public int currentIndex;
  public VideoPlayerPagerAdapter$VideoViewHolder currentHolder;
  public String currentUid;
  public int sourceType;
  public final String syncContext;
  public BaseVidListPlayingListSync videoListSync;
  public final Handler uiHandler = new Handler(Looper.getMainLooper());
  public int playState;
  /**
   * Set once by release; isValidate returns its negation.
   */
  protected boolean released;
  /**
   * Every receiver registered through registerReceiver, kept so release can unregister them all.
   */
  private final List receivers = new ArrayList();
  private final List modeChangeListeners = new ArrayList();

  public VideoPlayModeBase(int modeType, StoryVideoPlayer videoPlayer, VideoPlayerPagerAdapter videoAdapter, Bundle bundle)
  {
    this.modeType = modeType;
    this.bundle = bundle;
    this.videoPlayer = videoPlayer;
    this.videoAdapter = videoAdapter;
    this.appInterface = (QQAppInterface)BaseApplicationImpl.getApplication().getRuntime();
    this.currentUid = bundle.getString("extra_uid");
    this.sourceType = bundle.getInt("extra_source");
    // A missing extra_start_index starts at page 0.
    this.currentIndex = bundle.getInt("extra_start_index", 0);
    // Class name plus identity hash, such as SomeMode@12345678, so two live modes of the same
    // class get different keys in practice.
    this.syncContext = getClass().getName() + "@" + System.identityHashCode(this);
    // The receiver is registered during construction, so list events can arrive before onCreate;
    // only release unregisters it.
    registerReceiver(new VideoPlayModeBase$PlayerVideoListReceiver(this));
  }

  /** Starts loading the list (after the player is set up). */
  public void onCreate(Bundle bundle) {}

  public int getModeType()
  {
    return this.modeType;
  }

  public VideoListFeedItem getFeedItem(int position)
  {
    return null;
  }

  public int getDialogCount()
  {
    return 0;
  }

  public boolean isRefreshingList()
  {
    return false;
  }

  public void registerReceiver(QQUIEventReceiver receiver)
  {
    this.receivers.add(receiver);
    Dispatchers.get().registerSubscriber(receiver);
  }

  public void addModeChangeListener(VideoPlayModeBase$OnModeChangeListener listener)
  {
    this.modeChangeListeners.add(listener);
  }

  /** Leaves the mode: its listeners hear it and the player closes. */
  public void exitPlayMode()
  {
    // Iterating a copy lets a listener add or remove listeners during the callback without a
    // ConcurrentModificationException.
    for (Object listener : new ArrayList(this.modeChangeListeners)) {
      ((VideoPlayModeBase$OnModeChangeListener)listener).onExitPlayMode(this);
    }
    // The player's activity is finished only after every listener has been told.
    this.videoPlayer.activity.finish();
  }

  /** 0 plays the current video, anything else holds it (a sheet or dialog is over it). */
  public void setPlayState(int playState)
  {
    this.playState = playState;
    // With no videos the state is still stored, but the player is neither resumed nor paused.
    if (this.videoAdapter.getCount() == 0) {
      return;
    }
    if (playState == 0) {
      this.videoPlayer.resume();
    } else {
      this.videoPlayer.pause();
    }
  }

  /**
   * The reason itself becomes the play state, so a reason of 0 resumes playback instead of
   * pausing.
   */
  public void pause(int reason)
  {
    setPlayState(reason);
  }

  /** Loads the list again. */
  public void reloadData()
  {
    if (this.videoListSync != null) {
      this.videoListSync.start();
    }
  }

  public void onPlayerVideoListEvent(DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent event)
  {
    handleVideoListEvent(this, event);
  }

  /** A loaded list replaces the shown one; a failed load keeps it. */
  public static void handleVideoListEvent(VideoPlayModeBase mode, DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent event)
  {
    // Errors leave the adapter's current list and the player untouched.
    if (event.isError) {
      return;
    }
    mode.videoAdapter.setVideoList(event.videoItems);
    // The adapter is updated first, so the player already sees the new list when it is told.
    mode.videoPlayer.onVideoListChanged();
  }

  public void onPageSelected(int position)
  {
    this.currentIndex = position;
    // If holderMap has no holder for this position, currentHolder becomes null until
    // onBindPagerHolder binds that page.
    this.currentHolder = (VideoPlayerPagerAdapter$VideoViewHolder)this.videoAdapter.holderMap.get(position);
  }

  /** Builds a new page's panels. */
  public void initPanel(LayoutInflater inflater, VideoPlayerPagerAdapter adapter, VideoPlayerPagerAdapter$VideoViewHolder holder) {}

  /** Shows item on the page holder (its video, cover and state views are reset by the adapter). */
  public void onBindPagerHolder(VideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item)
  {
    // Binding the page at currentIndex makes it the current holder, which covers pages bound after
    // they were selected.
    if (holder.position == this.currentIndex) {
      this.currentHolder = holder;
    }
  }

  public void onPagerHolderRecycled(VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    // Playback stops on every recycled page, and a recycled current holder is cleared so that no
    // stale page stays current.
    holder.videoView.stopPlayback();
    if (this.currentHolder == holder) {
      this.currentHolder = null;
    }
  }

  public void onViewClick(View view)
  {
    // Only the close view is handled at this level; every other id is ignored here.
    if (view.getId() == R.id.story_player_close) {
      exitPlayMode();
    }
  }

  public void onDoubleTap() {}

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return false;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {}

  public void release()
  {
    this.released = true;
    // All receivers are unregistered and the list is cleared, so a second release unregisters
    // nothing.
    for (Object receiver : this.receivers) {
      Dispatchers.get().unRegisterSubscriber((QQUIEventReceiver)receiver);
    }
    this.receivers.clear();
    if (this.videoListSync != null) {
      this.videoListSync.stop();
    }
  }

  @Override
  public boolean isValidate()
  {
    return !this.released;
  }
}
