/*
 * Adapts the story tab's feed list to a vertical pager, building a new embedded
 * NewStoryVideoPlayer for each shown page and binding its feed. players maps page index to the
 * live player, so the tab can reach a page's player. When setFeeds moves feeds around,
 * getItemPosition keeps that map and each player's position in step, and drops players whose feed
 * is gone.
 */
package com.qq.story;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.qq.story.view.doublepager.QIMVerticalViewPager;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * The story tab's pages: one player per feed, kept by position while shown.
 */
public class QIMVerticalPagerAdapter
  extends PagerAdapter
{
  private final StoryFrame frame;
  private final List feeds = new ArrayList();
  /**
   * Holds only the pages currently instantiated; getPlayer returns null for any other page.
   */
  private final SparseArray<NewStoryVideoPlayer> players = new SparseArray<NewStoryVideoPlayer>();
  private QIMVerticalViewPager viewPager;

  public QIMVerticalPagerAdapter(StoryFrame frame)
  {
    this.frame = frame;
  }

  public void setViewPager(QIMVerticalViewPager viewPager)
  {
    this.viewPager = viewPager;
  }

  public void setFeeds(List feeds)
  {
    // Copies the given list, so later changes to the caller's list do not reach the pager until
    // setFeeds is called again.
    this.feeds.clear();
    this.feeds.addAll(feeds);
    notifyDataSetChanged();
  }

  public NewStoryVideoPlayer getPlayer(int position)
  {
    return this.players.get(position);
  }

  @Override
  public int getCount()
  {
    return this.feeds.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  @Override
  public int getItemPosition(Object object)
  {
    NewStoryVideoPlayer player = (NewStoryVideoPlayer)object;
    // Finds the player's feed by equality in the current list: a feed moving from page 2 to page 0
    // moves its map entry from 2 to 0 and sets player.position to 0.
    int index = this.feeds.indexOf(player.feed);
    if (index < 0) {
      // The feed is gone, so the pager destroys this page.
      return POSITION_NONE;
    }
    if (index != player.position)
    {
      // Removes the old key only if it still points at this player, since another player may
      // already have moved into it.
      if (this.players.get(player.position) == player) {
        this.players.remove(player.position);
      }
      player.position = index;
      this.players.put(index, player);
    }
    return index;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    NewStoryVideoPlayer player = new NewStoryVideoPlayer(this.frame.getActivity(), this.frame);
    container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.players.put(position, player);
    player.bindFeed((StoryHomeFeed)this.feeds.get(position), position);
    return player;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    NewStoryVideoPlayer player = (NewStoryVideoPlayer)object;
    container.removeView(player);
    // Same check as in getItemPosition; onDestroy then releases the player's mode and playback.
    if (this.players.get(player.position) == player) {
      this.players.remove(player.position);
    }
    player.onDestroy();
  }
}
