package com.qq.story;

import android.util.SparseArray;
import android.view.View;

import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;

import java.util.List;

/**
 * The pages of the QIM player: videoList and viewHolders are the story adapter's list and page
 * map under the names the QIM play modes use.
 */
public class QIMVideoPlayerPagerAdapter
  extends VideoPlayerPagerAdapter
{
  public final List videoList;
  public final SparseArray viewHolders;

  public QIMVideoPlayerPagerAdapter(NewStoryVideoPlayer player)
  {
    super(player);
    this.videoList = this.storyVideoItemList;
    this.viewHolders = this.holderMap;
  }

  @Override
  protected VideoPlayerPagerAdapter$VideoViewHolder createViewHolder(View itemView)
  {
    return new QIMVideoPlayerPagerAdapter$VideoViewHolder(itemView);
  }
}
