/*
 * Callback held by both picker adapters for check box taps; it receives the tapped view and the
 * picker item.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import android.view.View;

import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;

public abstract interface StoryPickerHorizontalListView$OnCheckBoxClickListener
{
  public abstract void onCheckBoxClick(View paramView, VideoCollectionItem$FakeVideoUIItem paramFakeVideoUIItem);
}
