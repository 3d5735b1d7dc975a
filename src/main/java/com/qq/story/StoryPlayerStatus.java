/*
 * Holds the player's shared state, which play modes write: showErrorTips sets statusCode to 1 and
 * makes the tip view it holds visible.
 */
package com.qq.story;

import com.qq.story.view.StoryPlayerTipsView;

/**
 * The player's state as the play modes set it: statusCode (0 playing, 1 a tip is shown) and the
 * tip view over the pages.
 */
public class StoryPlayerStatus
{
  public int statusCode;
  /** The server's error code of the load that left the player empty. */
  public int errorCode;
  public StoryPlayerTipsView tipsView;

  public StoryPlayerStatus(StoryPlayerTipsView tipsView)
  {
    this.tipsView = tipsView;
  }
}
