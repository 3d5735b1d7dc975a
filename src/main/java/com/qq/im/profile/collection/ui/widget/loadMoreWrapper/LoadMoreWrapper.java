/*
 * Collects the options for a LoadMoreAdapter through chained setters; into then builds the
 * adapter, copies showNoMore onto it and attaches it to the RecyclerView. Call with first and into
 * last. Each into makes a new adapter around the same inner one.
 */
package com.qq.im.profile.collection.ui.widget.loadMoreWrapper;

import android.support.v7.widget.RecyclerView;

/** Builds a LoadMoreAdapter around an adapter: LoadMoreWrapper.with(a).set…(…).into(recyclerView). */
public class LoadMoreWrapper
{
  private final RecyclerView.Adapter adapter;
  /**
   * Stays 0 unless setFooterLayout is called, and the root of the inflated layout must be a
   * TextView.
   */
  private int footerLayout;
  private boolean showNoMore = true;
  private LoadMoreAdapter$OnLoadMoreListener listener;

  private LoadMoreWrapper(RecyclerView.Adapter adapter)
  {
    this.adapter = adapter;
  }

  public static LoadMoreWrapper with(RecyclerView.Adapter adapter)
  {
    return new LoadMoreWrapper(adapter);
  }

  public LoadMoreWrapper setFooterLayout(int footerLayout)
  {
    this.footerLayout = footerLayout;
    return this;
  }

  public LoadMoreWrapper setShowNoMore(boolean showNoMore)
  {
    this.showNoMore = showNoMore;
    return this;
  }

  public LoadMoreWrapper setListener(LoadMoreAdapter$OnLoadMoreListener listener)
  {
    this.listener = listener;
    return this;
  }

  /** Sets the new adapter on recyclerView and returns it. */
  public LoadMoreAdapter into(RecyclerView recyclerView)
  {
    LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(this.adapter, this.footerLayout, this.listener);
    loadMoreAdapter.setShowNoMore(this.showNoMore);
    // attachTo sets the grid span lookup before the adapter, so the RecyclerView's layout manager
    // must already be set for the footer to span a whole row.
    loadMoreAdapter.attachTo(recyclerView);
    return loadMoreAdapter;
  }
}
