/*
 * Drives a list's load-more footer text and asks the listener for the next page when the last row
 * comes into view. A loading flag stops repeat requests until setLoadMoreComplete clears it. A
 * listener that starts no load clears it at once. hasMore, set by each completed load, stops
 * requests once no further page exists. The ListView form adds its own footer and needs its list's
 * scroll events; the RecyclerView form takes a given footer and listens to scrolling itself.
 */
package com.tencent.biz.qqstory.view.widget;

import android.view.Gravity;
import android.widget.TextView;

import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.ListView;

/**
 * The load-more footer of a list: when the list shows its last row and there may be more, it asks
 * its listener to load the next page, and shows loading, failed or no-more. A ListView's footer
 * hears the scrolling from its list (QQStoryPullToRefreshListView.onScroll).
 */
public class LoadingMoreHelper
  implements AbsListView$OnScrollListener
{
  private final ListView listView;
  private final TextView footer;
  private LoadingMoreHelper$OnLoadMoreListener listener;
  /**
   * True from the request until setLoadMoreComplete, or until a listener declines; no new request
   * is made meanwhile.
   */
  private boolean loading;
  /**
   * Starts true so the first page past the end is asked for; false stops all further requests.
   */
  private boolean hasMore = true;

  public LoadingMoreHelper(ListView listView)
  {
    this.listView = listView;
    this.footer = new TextView(listView.getContext());
    this.footer.setGravity(Gravity.CENTER);
    // 14dp of padding on every side, 28px on a density-2 screen.
    int pad = (int)(14 * listView.getResources().getDisplayMetrics().density);
    this.footer.setPadding(pad, pad, pad, pad);
    this.footer.setTextColor(0xFF777777);
    this.footer.setText("加载更多");
    // The footer holds no data and cannot be selected.
    listView.addFooterView(this.footer, null, false);
  }

  /** The footer of a RecyclerView's list (the comment popup): it asks for more once the last row shows. */
  public LoadingMoreHelper(android.support.v7.widget.RecyclerView recyclerView, TextView footer)
  {
    this.listView = null;
    this.footer = footer;
    this.footer.setText("加载更多");
    recyclerView.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener()
    {
      @Override
      public void onScrolled(android.support.v7.widget.RecyclerView view, int dx, int dy)
      {
        // Asks only on a downward scroll (dy > 0) that has hit the bottom, where
        // canScrollVertically(1) is false, and only when no load is running, more may exist and a
        // listener is set.
        if (LoadingMoreHelper.this.loading || !LoadingMoreHelper.this.hasMore || LoadingMoreHelper.this.listener == null || view.canScrollVertically(1) || dy <= 0) {
          return;
        }
        LoadingMoreHelper.this.loading = true;
        LoadingMoreHelper.this.footer.setText("正在加载…");
        // A listener returning false started nothing, so the flag is cleared to allow the next
        // attempt.
        if (!LoadingMoreHelper.this.listener.onLoadMore(false)) {
          LoadingMoreHelper.this.loading = false;
        }
      }
    });
  }

  public void setOnLoadMoreListener(LoadingMoreHelper$OnLoadMoreListener listener)
  {
    this.listener = listener;
  }

  /** A page finished loading (ok or failed); hasMore tells whether another page may follow. */
  public void setLoadMoreComplete(boolean ok, boolean hasMore)
  {
    this.loading = false;
    // hasMore is taken even when the load failed, and the footer shows failure, more, or no more
    // in that priority.
    this.hasMore = hasMore;
    this.footer.setText(!ok ? "加载失败，请重试" : (hasMore ? "加载更多" : "没有更多了"));
    if (this.listener != null) {
      this.listener.onLoadMoreComplete();
    }
  }

  public void onScrollStateChanged(com.tencent.widget.AbsListView view, int scrollState) {}

  public void onScroll(com.tencent.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Only rows of the adapter count: a list showing nothing but its header and footer loads nothing.
    int extra = this.listView.getHeaderViewsCount() + this.listView.getFooterViewsCount();
    // Nothing happens during a load, after the last page, without a listener, or while nothing is
    // visible.
    if (this.loading || !this.hasMore || this.listener == null || visibleItemCount == 0 || totalItemCount <= extra) {
      return;
    }
    // With 8 rows above the first visible one, 5 visible and 13 in total, 8 + 5 >= 13 means the
    // last row shows, and a load is requested.
    if (firstVisibleItem + visibleItemCount >= totalItemCount)
    {
      this.loading = true;
      this.footer.setText("正在加载…");
      // If the listener starts no load, the flag is cleared and the next scroll event asks again.
      if (!this.listener.onLoadMore(false)) {
        this.loading = false;
      }
    }
  }
}
