/*
 * Callback that the horizontal adapter's onItemClick calls with a collection key, the position,
 * the clicked view and the item.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import android.view.View;

import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;

public abstract interface StoryPickerHorizontalListView$OnHorizontalItemClickListener
{
  public abstract void onHorizontalItemClick(String paramString, int paramInt, View paramView, VideoCollectionItem$FakeVideoUIItem paramFakeVideoUIItem);
}
