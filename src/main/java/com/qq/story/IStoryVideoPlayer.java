/*
 * NewStoryVideoPlayer implements it. Its notifyNoRealVideo sets the status code and shows the tips
 * view. Its closePlayer goes to a close listener when one is set, and otherwise finishes the
 * activity.
 */
package com.qq.story;

import android.view.View;

/**
 * What one of the app's play modes asks of the player it runs: its loading view, its status (the tip shown
 * over the pages), closing it, and that no real video is left.
 */
public interface IStoryVideoPlayer
{
  View getLoadingView();

  StoryPlayerStatus getPlayerStatus();

  void closePlayer();

  /** Every video left is a placeholder: the player shows its empty tip. */
  void notifyNoRealVideo();

  /** The overlay over the pages, null when the player has none. */
  com.qq.story.view.VideoPlayerOutViewController getOutViewController();
}
