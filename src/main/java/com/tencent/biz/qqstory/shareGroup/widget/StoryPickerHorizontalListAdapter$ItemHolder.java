/*
 * Holds the check box and thumbnail of one cell in the horizontal picker strip and fills them from
 * a picker item. bind shows a fixed drawable when the item has no video, or asks the owning
 * adapter to load the thumbnail url. It then stores the position on the check box, shows the
 * checked state, dims disabled items and attaches a new click listener built from this holder.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;

import unnamed.ItemCheckBoxClickListener;

public class StoryPickerHorizontalListAdapter$ItemHolder
{
  public final StoryPickerHorizontalListAdapter adapter;
  public ImageView checkBox;
  public ImageView thumbnail;
  
  public StoryPickerHorizontalListAdapter$ItemHolder(StoryPickerHorizontalListAdapter paramStoryPickerHorizontalListAdapter, View paramView)
  {
    this.adapter = paramStoryPickerHorizontalListAdapter;
    this.checkBox = ((ImageView)paramView.findViewById(2131301855));
    this.thumbnail = ((ImageView)paramView.findViewById(2131301718));
  }
  
  void bind(VideoCollectionItem$FakeVideoUIItem paramFakeVideoUIItem, int paramInt)
  {
    // A missing video shows the placeholder. A video with an empty url leaves the image as it was.
    if (paramFakeVideoUIItem.videoItem == null) {
      this.thumbnail.setImageDrawable(this.adapter.context.getResources().getDrawable(2130841917));
      // The url tag goes with the image, so a later bind to a video loads its thumbnail again.
      this.thumbnail.setTag(null);
    } else if (!TextUtils.isEmpty(paramFakeVideoUIItem.videoItem.mVideoThumbnailUrl)) {
      this.adapter.loadThumbnail(this.thumbnail, paramFakeVideoUIItem.videoItem.mVideoThumbnailUrl);
    }
    // The position is stored as an Integer tag and replaced on every bind, so a recycled cell
    // carries its current position.
    this.checkBox.setTag(Integer.valueOf(paramInt));
    this.checkBox.setImageResource(paramFakeVideoUIItem.checked ? 2130838853 : 2130838851);
    // Disabled items stay visible, drawn at 60% opacity.
    if (paramFakeVideoUIItem.enabled) {
      this.thumbnail.setAlpha(1.0F);
    } else {
      this.thumbnail.setAlpha(0.6F);
    }
    this.checkBox.setOnClickListener(new ItemCheckBoxClickListener(this));
  }
}
