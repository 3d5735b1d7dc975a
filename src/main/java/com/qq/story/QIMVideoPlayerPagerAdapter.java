/*
 * Story pager adapter that creates QIMVideoPlayerPagerAdapter$VideoViewHolder pages and exposes
 * the parent's video list and holder map under the names the play modes use. videoList and
 * viewHolders are taken once in the constructor, pointing at the same objects as
 * storyVideoItemList and holderMap, so changes made through either name are seen by both.
 */
package com.qq.story;

import android.util.SparseArray;
import android.view.View;

import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;

import java.util.List;

/**
 * The pages of the app's story player: videoList and viewHolders are the story adapter's list and page
 * map under the names the app's play modes use.
 */
public class QIMVideoPlayerPagerAdapter
  extends VideoPlayerPagerAdapter
{
  public final List videoList;
  public final SparseArray viewHolders;
  private final NewStoryVideoPlayer player;

  public QIMVideoPlayerPagerAdapter(NewStoryVideoPlayer player)
  {
    super(player);
    this.player = player;
    this.videoList = this.storyVideoItemList;
    this.viewHolders = this.holderMap;
  }

  /** The feed the pages play (the square's world feed), null when none was given. */
  public com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem feedItem;

  public com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem getFeedItem(int position)
  {
    // Returns the single feedItem for every position.
    return this.feedItem;
  }

  public int getCurrentPosition()
  {
    // Read live from the player's pager each time.
    return this.player.pager.getCurrentItem();
  }

  @Override
  protected VideoPlayerPagerAdapter$VideoViewHolder createViewHolder(View itemView)
  {
    return new QIMVideoPlayerPagerAdapter$VideoViewHolder(itemView);
  }
}
