/*
 * Receives taps from a StoryVideoGrid cell, on either the thumbnail or the check view, with the
 * item and view holder from the last bind.
 */
package com.qq.im.profile.collection.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

public abstract interface StoryVideoGrid$OnCollectionGridClickListener
{
  public abstract void onThumbClicked(ImageView imageView, StoryVideoItem item, RecyclerView.ViewHolder holder);

  public abstract void onCheckClicked(CheckView checkView, StoryVideoItem item, RecyclerView.ViewHolder holder);
}
