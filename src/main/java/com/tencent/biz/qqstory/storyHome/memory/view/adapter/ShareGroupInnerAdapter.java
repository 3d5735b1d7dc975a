/*
 * The adapter of one share group's cover strip. setData swaps in the group id and the lists and
 * then refreshes. getView shows each StoryVideoItem's thumbnail in a square ImageView 96 dp on
 * each side.
 */
package com.tencent.biz.qqstory.storyHome.memory.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.image.URLDrawable;

import java.util.ArrayList;
import java.util.List;

/** The video covers of one share group, in its horizontal strip. */
public class ShareGroupInnerAdapter
  extends BaseAdapter
{
  private final Context context;
  private String shareGroupId;
  private List videos = new ArrayList();
  private List<String> vids = new ArrayList<String>();

  public ShareGroupInnerAdapter(Context context)
  {
    this.context = context;
  }

  public void setData(String shareGroupId, List videos, List<String> vids)
  {
    this.shareGroupId = shareGroupId;
    // The lists are kept by reference, not copied, so later changes made by the caller show up
    // after the next refresh.
    this.videos = videos;
    this.vids = vids;
    notifyDataSetChanged();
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

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView view = (ImageView)convertView;
    if (view == null)
    {
      view = new ImageView(this.context);
      // 96 dp in pixels: at density 3.0 this is 288 px, and the cast drops any fraction.
      int size = (int)(this.context.getResources().getDisplayMetrics().density * 96);
      view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
      view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    Object item = this.videos.get(position);
    // Items that are not StoryVideoItem, or that have no thumbnail URL, leave whatever drawable
    // the view already had.
    if ((item instanceof StoryVideoItem) && (((StoryVideoItem)item).mVideoThumbnailUrl != null)) {
      view.setImageDrawable(URLDrawable.getDrawable(((StoryVideoItem)item).mVideoThumbnailUrl));
    }
    return view;
  }
}
