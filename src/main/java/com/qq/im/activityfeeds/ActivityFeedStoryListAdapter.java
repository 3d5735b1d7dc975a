/*
 * Backs the horizontal list of one feed card. setData replaces the whole list and notifies, and
 * getView turns each item into either centered text (for a FakeStoryVideoItem) or a FeedsCover
 * sized by ActivityFeedsNormalHolder's cover constants. Covers share autoPlayManager so that one
 * plays at a time, and pause goes through that manager's playing cover. The list calls
 * onOverScrollRight, which asks ActivityFeedsManager for more videos of the holder's current feed.
 */
package com.qq.im.activityfeeds;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.video.play.ActivityFeedsAutoPlayManager;
import com.qq.im.activityfeeds.widget.FeedsCover;
import com.qq.im.profile.views.ProfileHorizontalList;
import com.tencent.biz.qqstory.model.item.FakeStoryVideoItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The covers of a feed's videos in a horizontal list; a leading add-friend or follow item shows its
 * text. Pulling past the right end asks for the feed's next videos.
 */
public class ActivityFeedStoryListAdapter
  extends BaseAdapter
  implements ProfileHorizontalList.OverScrollRightOpenListener
{
  private final BaseActivity activity;
  private final ActivityFeedsNormalHolder holder;
  /**
   * onVideoListUpdated treats a FakeStoryVideoItem at index 0 as the leading item to keep.
   */
  private final List<StoryVideoItem> videos = new ArrayList<StoryVideoItem>();
  /**
   * Set from outside before covers are built; getView passes it to each cover. While it is null,
   * covers have no manager and pause does nothing.
   */
  public ActivityFeedsAutoPlayManager autoPlayManager;

  public ActivityFeedStoryListAdapter(BaseActivity activity, LayoutInflater inflater, ActivityFeedsNormalHolder holder)
  {
    this.activity = activity;
    this.holder = holder;
  }

  public void setData(List<StoryVideoItem> list)
  {
    this.videos.clear();
    this.videos.addAll(list);
    notifyDataSetChanged();
  }

  /** The feed's videos changed: shows them after its leading item, if it has one. */
  public void onVideoListUpdated(BaseActivityFeed feed, List<StoryVideoItem> list)
  {
    // Keeps the leading item and swaps the rest: [fake, a, b] with a new list [c, d] becomes
    // [fake, c, d]. Without a leading fake item the result is just [c, d].
    List<StoryVideoItem> items = new ArrayList<StoryVideoItem>();
    if ((!this.videos.isEmpty()) && ((this.videos.get(0) instanceof FakeStoryVideoItem))) {
      items.add(this.videos.get(0));
    }
    items.addAll(list);
    setData(items);
  }

  public void pause()
  {
    if ((this.autoPlayManager != null) && (this.autoPlayManager.getPlaying() != null)) {
      this.autoPlayManager.getPlaying().pausePlay();
    }
  }

  public void release()
  {
    pause();
    this.videos.clear();
    notifyDataSetChanged();
  }

  public void onOverScrollRight()
  {
    // Makes no request while the holder has no feed bound.
    if (this.holder.getFeed() != null) {
      ActivityFeedsManager.getInstance().requestMoreVideos(this.holder.getFeed());
    }
  }

  public int getCount()
  {
    return this.videos.size();
  }

  public Object getItem(int position)
  {
    return this.videos.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public int getViewTypeCount()
  {
    return 2;
  }

  public int getItemViewType(int position)
  {
    // Type 1 for the fake item and 0 for covers, within getViewTypeCount, so recycled views come
    // back as the right kind.
    return this.videos.get(position) instanceof FakeStoryVideoItem ? 1 : 0;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    StoryVideoItem video = this.videos.get(position);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ActivityFeedsNormalHolder.coverWidth, ActivityFeedsNormalHolder.coverHeight);
    if ((video instanceof FakeStoryVideoItem))
    {
      // Reuses convertView only when it is already the matching kind; otherwise a new view is
      // made.
      TextView text = convertView instanceof TextView ? (TextView)convertView : new TextView(this.activity);
      text.setLayoutParams(params);
      text.setGravity(Gravity.CENTER);
      text.setText(((FakeStoryVideoItem)video).text);
      return text;
    }
    FeedsCover cover = convertView instanceof FeedsCover ? (FeedsCover)convertView : new FeedsCover(this.activity);
    cover.setLayoutParams(params);
    cover.setCornerRadius(ActivityFeedsNormalHolder.coverRadius);
    // Given on every bind, so a recycled cover uses this adapter's manager.
    cover.setAutoPlayManager(this.autoPlayManager);
    cover.setVideo(video);
    return cover;
  }
}
