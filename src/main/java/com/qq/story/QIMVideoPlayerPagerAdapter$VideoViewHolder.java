/*
 * Extends the story page holder with a full-size tips view of its own, so each page can show a tip
 * separate from the player's. bottomBar and bottomUserView are plain fields that stay null until
 * something assigns them.
 */
package com.qq.story;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.story.view.StoryPlayerTipsView;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;

/**
 * A page of the app's story player: the story page with its own tip over the video; bottomBar and
 * bottomUserView are the play mode's bar and owner panel once the mode has laid them in.
 */
public class QIMVideoPlayerPagerAdapter$VideoViewHolder
  extends VideoPlayerPagerAdapter$VideoViewHolder
{
  public final StoryPlayerTipsView tipsView;
  public View bottomBar;
  public View bottomUserView;

  public QIMVideoPlayerPagerAdapter$VideoViewHolder(View itemView)
  {
    super(itemView);
    // itemView must be a ViewGroup or the cast throws; the tip is added last, so it draws over the
    // page's other children.
    this.tipsView = new StoryPlayerTipsView(itemView.getContext());
    ((ViewGroup)itemView).addView(this.tipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
