/*
 * doOnCreate builds a StoryVideoPlayer, its pager adapter and a FriendsPlayMode, and each later
 * lifecycle step is handed to them. Resume and pause go to the player, key presses and activity
 * results go to the mode first, and destroy releases both. startPlayVideo is the entry point that
 * packs the launch extras.
 */
package com.tencent.biz.qqstory.playvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.biz.qqstory.playmode.VideoPlayModeBase;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tencent.biz.qqstory.videoplayer.StoryVideoPlayer;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.mobileqq.app.BaseActivity;

/**
 * The story player screen: a StoryVideoPlayer run by the play mode that the launch extras name.
 * Extras: extra_play_mode (0, the default, plays the videos of extra_uid), extra_source,
 * extra_start_index; the mode reads the rest of the extras itself.
 */
public class StoryPlayVideoActivity
  extends BaseActivity
{
  /**
   * The launch key for the play mode type, read with a default of 0.
   */
  public static final String EXTRA_PLAY_MODE = "extra_play_mode";
  public StoryVideoPlayer player;
  public VideoPlayerPagerAdapter adapter;
  public VideoPlayModeBase playMode;

  /** Opens the player on the videos vids (with their feed ids, may be empty), from startIndex, in playMode, for source. */
  public static void startPlayVideo(android.app.Activity activity, android.view.View view, java.util.ArrayList vids, java.util.ArrayList feedIds, int startIndex, int playMode, int source)
  {
    Intent intent = new Intent(activity, StoryPlayVideoActivity.class);
    // The vid and feed id lists go under their own keys, beside the start index, mode and source.
    intent.putStringArrayListExtra("extra_vid_list", vids);
    intent.putStringArrayListExtra("extra_feed_id_list", feedIds);
    intent.putExtra("extra_start_index", startIndex);
    intent.putExtra(EXTRA_PLAY_MODE, playMode);
    intent.putExtra("extra_source", source);
    activity.startActivity(intent);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    // A launch without extras gets an empty Bundle, so the reads below return their defaults
    // instead of failing on null.
    Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    this.player = new StoryVideoPlayer(this);
    this.adapter = new VideoPlayerPagerAdapter(this.player);
    int modeType = extras.getInt(EXTRA_PLAY_MODE, 0);
    // A FriendsPlayMode is built whatever modeType is; the type is passed to it with the player,
    // adapter and extras.
    this.playMode = new FriendsPlayMode(modeType, this.player, this.adapter, extras);
    // The adapter and mode are attached before the player becomes the content view.
    this.player.setAdapter(this.adapter, this.playMode);
    setContentView(this.player);
    // The mode's onCreate runs last, after the player is on screen and wired to the mode.
    this.playMode.onCreate(extras);
    return true;
  }

  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    // The player resumes only when the mode's playState is 0; any other state leaves it paused.
    if (this.playMode.playState == 0) {
      this.player.resume();
    }
  }

  @Override
  protected void doOnPause()
  {
    super.doOnPause();
    // Pausing is unconditional, so leaving the screen always stops playback.
    this.player.pause();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // The mode is released before the player it drives.
    this.playMode.release();
    this.player.release();
  }

  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    this.playMode.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The mode may consume a key; if it does not, the activity handles the key as usual.
    if (this.playMode.onKeyDown(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
