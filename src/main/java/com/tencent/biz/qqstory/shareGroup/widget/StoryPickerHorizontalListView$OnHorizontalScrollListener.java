/*
 * Callback taking one string, held by the picker list view and adapter.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

public abstract interface StoryPickerHorizontalListView$OnHorizontalScrollListener
{
  public abstract void onHorizontalScroll(String paramString);
}
