package com.qq.story;

import android.view.View;

/**
 * What a QIM play mode asks of the player it runs: its loading view, its status (the tip shown
 * over the pages) and closing it.
 */
public interface IStoryVideoPlayer
{
  View getLoadingView();

  StoryPlayerStatus getPlayerStatus();

  void closePlayer();
}
