/*
 * Holds the views of one player page, looked up once by id when the page is inflated, so binding a
 * new video never searches the view tree again. The adapter sets position while the page is shown
 * and puts it back to -1 on recycling. It also fills viewMap from the panel layout through
 * collectViews, after the play mode has built the panel.
 */
package com.tencent.biz.qqstory.videoplayer;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.biz.qqstory.playvideo.player.TextureVideoView;
import com.tencent.qim.R;

/**
 * One page of the player: the video, its cover, loading and error views, the like animation and
 * the play mode's panels; viewMap holds every panel view by its id.
 */
public class VideoPlayerPagerAdapter$VideoViewHolder
{
  /**
   * -1 while the holder waits in the adapter's recycled queue; otherwise the pager position it is
   * bound to.
   */
  public int position = -1;
  public final View itemView;
  public final TextureVideoView videoView;
  public final ImageView coverView;
  public final View loadingView;
  public final View errorView;
  public final ImageView likeAnimView;
  public final ViewGroup panelLayout;
  public final SparseArray viewMap = new SparseArray();

  public VideoPlayerPagerAdapter$VideoViewHolder(View itemView)
  {
    this.itemView = itemView;
    // Each lookup is cast to the type the page layout must give that id; an id missing from the
    // layout leaves its field null.
    this.videoView = (TextureVideoView)itemView.findViewById(R.id.story_player_video);
    this.coverView = (ImageView)itemView.findViewById(R.id.story_player_cover);
    this.loadingView = itemView.findViewById(R.id.story_player_loading);
    this.errorView = itemView.findViewById(R.id.story_player_error);
    this.likeAnimView = (ImageView)itemView.findViewById(R.id.story_player_like_anim);
    this.panelLayout = (ViewGroup)itemView.findViewById(R.id.story_player_panel);
  }

  /** Keeps view and each of its descendants that has an id in viewMap. */
  public void collectViews(View view)
  {
    if (view.getId() != View.NO_ID) {
      // SparseArray.put replaces any earlier entry, so when two views share an id, the one met
      // later in this depth-first walk wins.
      this.viewMap.put(view.getId(), view);
    }
    if ((view instanceof ViewGroup)) {
      ViewGroup group = (ViewGroup)view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectViews(group.getChildAt(i));
      }
    }
  }
}
