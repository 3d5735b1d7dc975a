/*
 * Tracks which segment is playing (currentPosition, -1 when none) and that segment's percent.
 * Switching to another segment restarts it at 0, while resuming the same segment restores the last
 * percent.
 */
package com.tencent.biz.qqstory.playvideo;

import com.tencent.biz.qqstory.playvideo.player.IVideoView;
import com.tencent.biz.qqstory.view.SplitedProgressBar;

/**
 * Moves the player's split progress bar: a video starting at a position fills the segments
 * before it and starts its own; each update shows how far the video view has played.
 * userTime is the playing time of the video the caller counted, posTs when it was read.
 */
public class ProgressControler
{
  protected SplitedProgressBar progressBar;
  protected int currentPosition = -1;
  protected int currentProgress;

  public ProgressControler(SplitedProgressBar progressBar)
  {
    this.progressBar = progressBar;
  }

  /**
   * pos is not used; the segment simply starts at 0 percent.
   */
  protected void startProgress(int position, long pos)
  {
    this.currentPosition = position;
    this.currentProgress = 0;
    if (this.progressBar != null) {
      this.progressBar.setProgress(position, 0);
    }
  }

  public void resumeProgress(int position, long userTime)
  {
    // A different segment restarts from 0 instead of showing a stale percent.
    if (position != this.currentPosition)
    {
      startProgress(position, userTime);
      return;
    }
    if (this.progressBar != null) {
      this.progressBar.setProgress(position, this.currentProgress);
    }
  }

  public void updateProgress(int position, long userTime, long posTs, IVideoView videoView)
  {
    if (position != this.currentPosition) {
      startProgress(position, posTs);
    }
    int duration = videoView == null ? 0 : videoView.getDuration();
    // With no view, or a duration of 0 or less before the video is ready, the bar is left as it
    // is.
    if (duration <= 0) {
      return;
    }
    // The percent of time played; for example, 3000 of 12000 ms gives 25. The long multiply keeps
    // position times 100 from overflowing an int.
    this.currentProgress = (int)(videoView.getCurrentPosition() * 100L / duration);
    if (this.progressBar != null) {
      this.progressBar.setProgress(position, this.currentProgress);
    }
  }

  public void destroy()
  {
    // After destroy no bar is drawn, and the next resume or update starts its segment afresh.
    this.progressBar = null;
    this.currentPosition = -1;
  }
}
