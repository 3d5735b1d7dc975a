/*
 * An adapter over StoryVideoItems that shows each one as a square, centre-cropped ImageView. Each
 * view loads the video's thumb URL through URLDrawable at thumbSize by thumbSize pixels.
 */
package com.tencent.biz.qqstory.storyHome.detail.view.segment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.image.URLDrawable;

import java.util.ArrayList;
import java.util.List;

/** The thumbs of a feed's videos, one square of thumbSize pixels each. */
public class FeedItemThumbAdapter
  extends BaseAdapter
{
  protected Context context;
  protected List<StoryVideoItem> videos;
  protected int thumbSize;

  public FeedItemThumbAdapter(Context context, List<StoryVideoItem> videos, int thumbSize)
  {
    this.context = context;
    // A null list becomes an empty one, so getCount returns 0 instead of throwing.
    this.videos = videos != null ? videos : new ArrayList<StoryVideoItem>();
    this.thumbSize = thumbSize;
  }

  public int getCount()
  {
    return this.videos.size();
  }

  public StoryVideoItem getItem(int position)
  {
    return this.videos.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled view is reused as it is: the size and scale type set when it was created persist,
    // and only its drawable changes.
    ImageView thumb = (ImageView)convertView;
    if (thumb == null)
    {
      thumb = new ImageView(parent.getContext());
      thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
      thumb.setLayoutParams(new AbsListView.LayoutParams(this.thumbSize, this.thumbSize));
    }
    String url = getItem(position).getThumbUrl();
    // An empty URL clears the drawable, so a recycled view does not keep the previous row's thumb.
    thumb.setImageDrawable(TextUtils.isEmpty(url) ? null : URLDrawable.getDrawable(url, this.thumbSize, this.thumbSize));
    return thumb;
  }
}
