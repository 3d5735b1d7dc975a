/*
 * Wires pull-to-refresh and load-more into one list. init installs a PullRefreshHeader as the
 * over-scroll header and registers this view as both the over-scroll listener and a scroll
 * listener. The header callbacks move the header through its pull, release and refreshing states.
 * Releasing it fully shown starts the listener's refresh, which the caller must end with
 * completeRefresh. Every scroll callback is passed unchanged to loadMoreLayout, so the footer sees
 * the same events the list does.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

/**
 * A story list with pull-to-refresh (the over-scroll header: pulled fully and let go, it stays
 * while the listener refreshes, until completeRefresh) and a load-more footer (loadMoreLayout),
 * which hears the list's scrolling through the list's own scroll handling (onScroll).
 */
public class QQStoryPullToRefreshListView
  extends ListView
  implements OverScrollViewListener, AbsListView$OnScrollListener
{
  /**
   * Created in init and fed every scroll state change and scroll position the list reports.
   */
  public LoadingMoreHelper loadMoreLayout;
  private PullRefreshHeader refreshHeader;
  private QQStoryPullToRefreshListView$PullToRefreshListener pullToRefreshListener;

  public QQStoryPullToRefreshListView(Context context)
  {
    super(context);
    // Each constructor ends in init, so the header, footer and listeners exist whichever inflation
    // path built the view.
    init();
  }

  public QQStoryPullToRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public QQStoryPullToRefreshListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    this.refreshHeader = new PullRefreshHeader(getContext());
    setOverScrollHeader(this.refreshHeader);
    setOverScrollListener(this);
    this.loadMoreLayout = new LoadingMoreHelper(this);
    // The view registers itself, then forwards both scroll callbacks to loadMoreLayout.
    super.addOnScrollListener(this);
  }

  public void setPullToRefreshListener(QQStoryPullToRefreshListView$PullToRefreshListener listener)
  {
    this.pullToRefreshListener = listener;
  }

  /** Ends a refresh: shows its result and folds the header away. */
  public void completeRefresh(boolean ok)
  {
    // The header gets 0 when ok is true and 1 when it is false.
    this.refreshHeader.showRefreshResult(ok ? 0 : 1);
    springBackOverScrollHeaderView();
    // Runs after the header springs back, so subclasses hear the end of a refresh through the same
    // hook as an aborted pull.
    onPullReset();
  }

  /** The pull is over: its refresh ended, or the header was let go before it showed fully. */
  protected void onPullReset() {}

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    this.loadMoreLayout.onScrollStateChanged(view, scrollState);
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.loadMoreLayout.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  public void onHeaderPartlyVisible(int headerViewsCount, View header, ListView listView)
  {
    this.refreshHeader.showPullToRefresh(0L);
  }

  public void onHeaderFullyVisible(int headerViewsCount, View header, ListView listView)
  {
    this.refreshHeader.showReleaseToRefresh(0L);
  }

  public boolean onHeaderReleasedFullyVisible(int headerViewsCount, View header, ListView listView)
  {
    // With no listener nothing can refresh, so false is returned and the header is not moved to
    // its refreshing state.
    if (this.pullToRefreshListener == null) {
      return false;
    }
    // Showing the refreshing state before calling onRefresh matters: a listener that calls
    // completeRefresh synchronously would otherwise have its result overwritten by the refreshing
    // state.
    this.refreshHeader.showRefreshing(0L);
    this.pullToRefreshListener.onRefresh();
    return true;
  }

  public void onHeaderReleasedPartlyVisible(int headerViewsCount, View header, ListView listView)
  {
    // A pull released before the header showed fully ends without a refresh.
    onPullReset();
  }
}
