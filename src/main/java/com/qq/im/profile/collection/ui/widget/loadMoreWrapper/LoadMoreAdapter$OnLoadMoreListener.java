/*
 * LoadMoreAdapter calls this on every bind of its footer while loading is enabled and not failed.
 */
package com.qq.im.profile.collection.ui.widget.loadMoreWrapper;

/** Asked for the next page when the footer comes into view while loading more is enabled. */
public interface LoadMoreAdapter$OnLoadMoreListener
{
  void onLoadMore();
}
