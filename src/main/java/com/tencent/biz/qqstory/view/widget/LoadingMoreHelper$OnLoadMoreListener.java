/*
 * Is told when a list reaches its end and when a page load has finished.
 */
package com.tencent.biz.qqstory.view.widget;

public interface LoadingMoreHelper$OnLoadMoreListener
{
  /** The list reached its end; returns whether a load was started. */
  boolean onLoadMore(boolean redDotShown);

  void onLoadMoreComplete();
}
