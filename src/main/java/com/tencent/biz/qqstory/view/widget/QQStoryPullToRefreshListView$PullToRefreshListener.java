/*
 * Callback the story list calls once a fully shown pull header is released.
 */
package com.tencent.biz.qqstory.view.widget;

/** Told when the user pulled the list down far enough and let go. */
public interface QQStoryPullToRefreshListView$PullToRefreshListener
{
  void onRefresh();
}
