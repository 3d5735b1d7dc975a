/*
 * ProgressControler reads these two values and skips any update whose duration is zero or less.
 */
package com.tencent.biz.qqstory.playvideo.player;

/**
 * A view that plays a video, as the progress bar reads it: where playback is and how long the
 * video is, in milliseconds.
 */
public interface IVideoView
{
  int getCurrentPosition();

  int getDuration();
}
