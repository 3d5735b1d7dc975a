/*
 * Feeds a ViewPager with one video page per list item, reusing page holders through a FIFO queue
 * instead of inflating a page for every position. A new holder is inflated, given its panel by the
 * play mode, and has its panel views indexed. After that, each bind resets the loading, error and
 * cover views and hands the holder to the play mode and then to the player. destroyItem undoes
 * this in reverse and queues the holder for the next instantiateItem. setPlayMode must be called
 * before the first page is built, because instantiateItem and destroyItem both call into playMode.
 */
package com.tencent.biz.qqstory.videoplayer;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.VideoPlayModeBase;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The player's pages, one per video of storyVideoItemList; holderMap holds the page shown at each
 * position. Pages are built and bound by the play mode, and reused once scrolled away.
 */
public class VideoPlayerPagerAdapter
  extends PagerAdapter
{
  public final StoryVideoPlayer player;
  /**
   * Used by every build, bind and recycle; it must be non-null before the pager asks for its first
   * page.
   */
  public VideoPlayModeBase playMode;
  public List storyVideoItemList = new ArrayList();
  /**
   * Only shown pages are in this map: instantiateItem adds a holder and destroyItem takes it out.
   */
  public SparseArray holderMap = new SparseArray();
  /**
   * Filled at the tail by destroyItem and taken from the head by instantiateItem, so the holder
   * recycled first is reused first.
   */
  private final LinkedList recycled = new LinkedList();

  public VideoPlayerPagerAdapter(StoryVideoPlayer player)
  {
    this.player = player;
  }

  public void setPlayMode(VideoPlayModeBase playMode)
  {
    this.playMode = playMode;
  }

  public void setVideoList(List videos)
  {
    this.storyVideoItemList.clear();
    this.storyVideoItemList.addAll(videos);
    notifyDataSetChanged();
  }

  /** Takes the video vid out of the list; true when no video is left. */
  public boolean removeVideo(String vid)
  {
    Iterator iterator = this.storyVideoItemList.iterator();
    while (iterator.hasNext()) {
      // Every item with that vid is removed, not just the first; each item's mVid must be
      // non-null, since equals is called on it.
      if (((StoryVideoItem)iterator.next()).mVid.equals(vid)) {
        iterator.remove();
      }
    }
    return this.storyVideoItemList.isEmpty();
  }

  @Override
  public int getCount()
  {
    return this.storyVideoItemList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return ((VideoPlayerPagerAdapter$VideoViewHolder)object).itemView == view;
  }

  @Override
  public int getItemPosition(Object object)
  {
    // Reporting every page as gone makes the pager destroy and rebuild all shown pages on
    // notifyDataSetChanged, so setVideoList rebinds every visible page to the new list.
    return POSITION_NONE;
  }

  /** The holder of a new page's view; a player's adapter may hold more per page. */
  protected VideoPlayerPagerAdapter$VideoViewHolder createViewHolder(View itemView)
  {
    return new VideoPlayerPagerAdapter$VideoViewHolder(itemView);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // poll gives null on an empty queue, which sends the code down the inflate path.
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)this.recycled.poll();
    if (holder == null)
    {
      LayoutInflater inflater = LayoutInflater.from(container.getContext());
      holder = createViewHolder(inflater.inflate(R.layout.story_player_page, container, false));
      // The panel must exist before collectViews runs, or viewMap would miss its views; a reused
      // holder skips both steps because it keeps its panel and map.
      this.playMode.initPanel(inflater, this, holder);
      holder.collectViews(holder.panelLayout);
    }
    // The position and map entry are set before binding, so the play mode and player can already
    // find this holder by position.
    holder.position = position;
    this.holderMap.put(position, holder);
    container.addView(holder.itemView);
    StoryVideoItem item = (StoryVideoItem)this.storyVideoItemList.get(position);
    holder.errorView.setVisibility(View.GONE);
    holder.loadingView.setVisibility(View.GONE);
    holder.coverView.setVisibility(View.VISIBLE);
    // Clearing first keeps a reused page from showing the previous video's cover when the new item
    // has no thumbnail URL.
    holder.coverView.setImageDrawable(null);
    if (!android.text.TextUtils.isEmpty(item.getThumbUrl())) {
      holder.coverView.setImageDrawable(com.tencent.image.URLDrawable.getDrawable(item.getThumbUrl()));
    }
    this.playMode.onBindPagerHolder(holder, item);
    // The player is told only after the play mode has bound the page, so it sees the page fully
    // set up.
    this.player.onHolderBound(holder);
    return holder;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    VideoPlayerPagerAdapter$VideoViewHolder holder = (VideoPlayerPagerAdapter$VideoViewHolder)object;
    container.removeView(holder.itemView);
    // The entry is removed only when it still points to this holder, so a different holder already
    // registered at the same position is kept.
    if (this.holderMap.get(position) == holder) {
      this.holderMap.remove(position);
    }
    // The play mode releases the page while position still holds its old value; only then is the
    // holder reset and queued.
    this.playMode.onPagerHolderRecycled(holder);
    holder.position = -1;
    this.recycled.offer(holder);
  }
}
