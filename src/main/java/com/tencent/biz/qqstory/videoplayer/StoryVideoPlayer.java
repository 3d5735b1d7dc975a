/*
 * Hosts a ViewPager whose adapter keeps the bound page holders in holderMap and the items in
 * storyVideoItemList. Every selection, from a swipe or from a call, goes through playAt. playAt
 * tells the play mode, stops every other bound page and starts the selected page's video view. If
 * the page has no holder yet, its index is kept pending, and onHolderBound starts it when that
 * holder arrives. pause, resume and release all act on the holders in holderMap, so setAdapter
 * must run before any of them.
 */
package com.tencent.biz.qqstory.videoplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.VideoPlayModeBase;

import java.io.File;

/**
 * The story player: a pager of videos; the video of the selected page plays, the others stop.
 * Taps and double taps on a page go to the play mode.
 */
public class StoryVideoPlayer
  extends FrameLayout
  implements ViewPager.OnPageChangeListener
{
  public final Activity activity;
  public final ViewPager pager;
  public VideoPlayerPagerAdapter adapter;
  public VideoPlayModeBase playMode;
  /**
   * Set by pause and cleared by resume or playAt; a pending page that is bound while this is set
   * stays idle.
   */
  public boolean paused;
  /**
   * Stays -1 until a page has been started, and returns to -1 after onVideoListChanged.
   */
  private int playingIndex = -1;
  /**
   * The position waiting for its holder; -1 means none is waiting.
   */
  private int pendingIndex = -1;
  private final GestureDetector gestureDetector;

  public StoryVideoPlayer(Activity activity)
  {
    super(activity);
    this.activity = activity;
    this.pager = new ViewPager(activity);
    this.pager.setId(View.generateViewId());
    addView(this.pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.pager.addOnPageChangeListener(this);
    this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener()
    {
      @Override
      public boolean onDoubleTap(MotionEvent e)
      {
        // playMode is null until setAdapter runs, so a double tap before then is dropped.
        if (StoryVideoPlayer.this.playMode != null) {
          StoryVideoPlayer.this.playMode.onDoubleTap();
        }
        return true;
      }
    });
  }

  public void setAdapter(VideoPlayerPagerAdapter adapter, VideoPlayModeBase playMode)
  {
    this.adapter = adapter;
    this.playMode = playMode;
    // The adapter gets the play mode before the pager gets the adapter, so pages built during
    // pager.setAdapter already see it.
    adapter.setPlayMode(playMode);
    this.pager.setAdapter(adapter);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // The detector sees every event before the children, but its result is ignored, so pager
    // swipes and child clicks still work.
    this.gestureDetector.onTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  /** The list changed: the video at the current page plays. */
  public void onVideoListChanged()
  {
    // Reset first, so a stale index is not reported while the new list starts.
    this.playingIndex = -1;
    if (this.adapter.getCount() > 0) {
      // Clamps to the last page when the list shrank. Worked example: with the pager at page 4 and
      // three videos left, page 2 plays.
      playAt(Math.min(this.pager.getCurrentItem(), this.adapter.getCount() - 1));
    }
  }

  public void playAt(int position)
  {
    // Out-of-range positions are ignored, which covers every position of an empty list.
    if ((position < 0) || (position >= this.adapter.getCount())) {
      return;
    }
    this.paused = false;
    if (this.pager.getCurrentItem() != position) {
      this.pager.setCurrentItem(position, false);
    }
    // The play mode hears of the selection before the other pages are stopped and before the
    // holder check, so it is told even when playback waits for binding.
    this.playMode.onPageSelected(position);
    stopOthers(position);
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.adapter.holderMap.get(position);
    if (holder == null)
    {
      // the page is not built yet: it plays once the adapter has bound it
      this.pendingIndex = position;
      return;
    }
    this.pendingIndex = -1;
    StoryVideoItem item = (StoryVideoItem)this.adapter.storyVideoItemList.get(position);
    // A downloaded copy is preferred while its file still exists; otherwise the remote url plays.
    String path = (!TextUtils.isEmpty(item.mLocalVideoPath)) && (new File(item.mLocalVideoPath).exists()) ? item.mLocalVideoPath : item.getVideoUrl();
    // Set before the empty path check, so a page showing the error view still counts as the
    // playing one.
    this.playingIndex = position;
    if (TextUtils.isEmpty(path))
    {
      holder.errorView.setVisibility(View.VISIBLE);
      return;
    }
    holder.errorView.setVisibility(View.GONE);
    holder.loadingView.setVisibility(View.VISIBLE);
    // The listeners capture this holder, so a late prepare or error updates the page it was
    // started for.
    final VideoPlayerPagerAdapter$VideoViewHolder playing = holder;
    holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
    {
      public void onPrepared(MediaPlayer mp)
      {
        // Once the video is prepared, the loading and cover views are hidden to reveal it.
        playing.loadingView.setVisibility(View.GONE);
        playing.coverView.setVisibility(View.GONE);
      }
    });
    holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
    {
      public boolean onError(MediaPlayer mp, int what, int extra)
      {
        playing.loadingView.setVisibility(View.GONE);
        playing.errorView.setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, which keeps VideoView from showing its own
        // error dialog.
        return true;
      }
    });
    holder.videoView.setVideoPath(path);
    holder.videoView.start();
  }

  /** A page was bound: it plays if it was waiting to. */
  public void onHolderBound(VideoPlayerPagerAdapter$VideoViewHolder holder)
  {
    // Only the pending position starts, and only when not paused, so binding any other page, or
    // binding while paused, starts nothing.
    if ((holder.position == this.pendingIndex) && (!this.paused)) {
      playAt(holder.position);
    }
  }

  private void stopOthers(int position)
  {
    for (int i = 0; i < this.adapter.holderMap.size(); i++)
    {
      VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.adapter.holderMap.valueAt(i);
      // Pages are told apart by holder.position, so every bound page except the selected one is
      // stopped, whether or not it was playing.
      if (holder.position != position) {
        holder.videoView.stopPlayback();
      }
    }
  }

  public int getPlayingIndex()
  {
    return this.playingIndex;
  }

  public void pause()
  {
    this.paused = true;
    // Acts on the pager's current page, which playAt keeps in step with the playing index.
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.adapter.holderMap.get(this.pager.getCurrentItem());
    if (holder != null) {
      holder.videoView.pause();
    }
  }

  public void resume()
  {
    this.paused = false;
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.adapter.holderMap.get(this.pager.getCurrentItem());
    if (holder != null) {
      holder.videoView.start();
    }
  }

  public void release()
  {
    // Stops every bound page; the holders themselves stay in the adapter.
    for (int i = 0; i < this.adapter.holderMap.size(); i++) {
      ((VideoPlayerPagerAdapter$VideoViewHolder)this.adapter.holderMap.valueAt(i)).videoView.stopPlayback();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position)
  {
    // Swipes and programmatic selections both end here, so playback follows the visible page.
    playAt(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {}
}
