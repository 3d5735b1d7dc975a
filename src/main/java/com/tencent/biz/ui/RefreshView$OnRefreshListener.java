/*
 * Callback RefreshView calls once a pull is released past the header height.
 */
package com.tencent.biz.ui;

/** Told when the user pulled the view down far enough to refresh. */
public interface RefreshView$OnRefreshListener
{
  void onRefresh();
}
