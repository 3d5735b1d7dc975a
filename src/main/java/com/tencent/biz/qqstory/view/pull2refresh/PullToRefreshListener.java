/*
 * Called back by XRecyclerView as a pull passes the refresh threshold either way, when a refresh
 * starts on release, and when finishRefresh reports the result.
 */
package com.tencent.biz.qqstory.view.pull2refresh;

import android.view.View;

/** Told how a pull on an XRecyclerView goes; refreshHeader is its header. */
public interface PullToRefreshListener
{
  void onPullToRefresh(View refreshHeader);

  void onReleaseToRefresh(View refreshHeader);

  /** The pull was let go far enough: a refresh starts. */
  boolean onRefresh(View refreshHeader);

  void onRefreshResult(View refreshHeader, boolean success);
}
