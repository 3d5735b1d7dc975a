/*
 * Holds the one player an overlay controller works with; the reference is set at construction and
 * never reassigned.
 */
package com.qq.story.view;

import com.qq.story.NewStoryVideoPlayer;

/** What the overlay sits on: the player (playerView). */
public class VideoPlayerOutViewController$ViewHolder
{
  public final NewStoryVideoPlayer playerView;

  public VideoPlayerOutViewController$ViewHolder(NewStoryVideoPlayer playerView)
  {
    this.playerView = playerView;
  }
}
