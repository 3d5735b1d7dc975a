/*
 * Tracks the single playing FeedsCover. Covers report a start through play and a pause through
 * stop, and play pauses the cover it replaces.
 */
package com.qq.im.activityfeeds.video.play;

import android.os.Handler;
import android.os.Looper;

import com.qq.im.activityfeeds.widget.FeedsCover;

/**
 * Keeps one feed cover playing at a time: a cover that starts stops the one before it; release
 * stops the playing one.
 */
public class ActivityFeedsAutoPlayManager
{
  private final Handler handler;
  private FeedsCover playing;

  public ActivityFeedsAutoPlayManager(Looper looper)
  {
    this.handler = new Handler(looper);
  }

  public void play(FeedsCover cover)
  {
    FeedsCover last = this.playing;
    this.playing = cover;
    // Pausing last calls back into stop(last), which leaves playing as the new cover because the
    // two differ.
    if ((last != null) && (last != cover)) {
      last.pausePlay();
    }
  }

  public void stop(FeedsCover cover)
  {
    if (this.playing == cover) {
      this.playing = null;
    }
  }

  public FeedsCover getPlaying()
  {
    return this.playing;
  }

  public void release()
  {
    // A null token removes every pending callback and message from the handler.
    this.handler.removeCallbacksAndMessages(null);
    if (this.playing != null) {
      this.playing.pausePlay();
    }
    this.playing = null;
  }
}
