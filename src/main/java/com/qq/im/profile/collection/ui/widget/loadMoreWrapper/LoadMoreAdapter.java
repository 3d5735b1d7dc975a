/*
 * Wraps another RecyclerView adapter and appends one footer row after its items. Item positions
 * pass straight through to the inner adapter, the footer takes the last position, and any change
 * in the inner adapter is forwarded as a full refresh. The flags loadFailed, loadMoreEnabled and
 * showNoMore decide, in that priority, what the footer shows each time it is bound. Binding the
 * footer in the loading state is what calls the listener.
 */
package com.qq.im.profile.collection.ui.widget.loadMoreWrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows an adapter's items followed by a footer. While loading more is enabled, the footer coming
 * into view asks the listener for the next page; a failed load shows a retry footer instead, and
 * once disabled the footer says there is no more (or is hidden when that is not to be shown).
 */
public class LoadMoreAdapter extends RecyclerView.Adapter
{
  /**
   * A view type far from usual values, so it does not collide with the inner adapter's own types;
   * the inner adapter must never return it.
   */
  private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

  private final RecyclerView.Adapter adapter;
  private final int footerLayout;
  private final LoadMoreAdapter$OnLoadMoreListener listener;
  private boolean loadMoreEnabled = true;
  private boolean loadFailed;
  private boolean showNoMore = true;

  public LoadMoreAdapter(RecyclerView.Adapter adapter, int footerLayout, LoadMoreAdapter$OnLoadMoreListener listener)
  {
    this.adapter = adapter;
    this.footerLayout = footerLayout;
    this.listener = listener;
    // Every inner change, even a range change, becomes a full refresh of the wrapper, so the
    // footer is rebound too; item ranges are not passed on one by one.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
    {
      public void onChanged()
      {
        notifyDataSetChanged();
      }

      public void onItemRangeChanged(int start, int count)
      {
        notifyDataSetChanged();
      }

      public void onItemRangeInserted(int start, int count)
      {
        notifyDataSetChanged();
      }

      public void onItemRangeRemoved(int start, int count)
      {
        notifyDataSetChanged();
      }
    });
  }

  /**
   * Use this instead of setAdapter when the list is a grid, because it installs the span lookup
   * first. It replaces any span lookup the grid already had and gives every item one span.
   */
  void attachTo(RecyclerView recyclerView)
  {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager)
    {
      // The footer takes a whole row.
      final GridLayoutManager grid = (GridLayoutManager)layoutManager;
      grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
      {
        public int getSpanSize(int position)
        {
          return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
        }
      });
    }
    recyclerView.setAdapter(this);
  }

  public void setShowNoMore(boolean showNoMore)
  {
    this.showNoMore = showNoMore;
    notifyDataSetChanged();
  }

  public void setLoadMoreEnabled(boolean enabled)
  {
    this.loadMoreEnabled = enabled;
    notifyDataSetChanged();
  }

  public boolean isLoadMoreEnabled()
  {
    return this.loadMoreEnabled;
  }

  public void setLoadFailed(boolean failed)
  {
    this.loadFailed = failed;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount()
  {
    // One extra row for the footer: 10 items give 11 rows, with positions 0 to 9 from the inner
    // adapter and 10 for the footer. An empty inner adapter still shows the footer at position 0.
    return this.adapter.getItemCount() + 1;
  }

  @Override
  public int getItemViewType(int position)
  {
    if (position == this.adapter.getItemCount()) {
      return TYPE_FOOTER;
    }
    return this.adapter.getItemViewType(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if (viewType == TYPE_FOOTER) {
      // The root of the footer layout must be a TextView, because onBindViewHolder casts itemView
      // to it.
      return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.footerLayout, parent, false)) {};
    }
    return this.adapter.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if (getItemViewType(position) != TYPE_FOOTER)
    {
      this.adapter.onBindViewHolder(holder, position);
      return;
    }
    TextView footer = (TextView)holder.itemView;
    // Holders are recycled, so the retry listener from a failed state is cleared before the footer
    // is bound in another state.
    footer.setOnClickListener(null);
    if (this.loadFailed)
    {
      footer.setVisibility(View.VISIBLE);
      footer.setText("加载失败，点击重试");
      footer.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Clearing the failure refreshes the list; the footer rebinds in the loading state if
          // loading more is still enabled, and so asks the listener again.
          setLoadFailed(false);
        }
      });
    }
    else if (this.loadMoreEnabled)
    {
      footer.setVisibility(View.VISIBLE);
      footer.setText("正在加载...");
      if (this.listener != null) {
        // This runs on every bind of the footer in this state, including rebinds caused by
        // notifyDataSetChanged from any setter, so the listener may be asked for the same page
        // more than once.
        this.listener.onLoadMore();
      }
    }
    else
    {
      footer.setText("没有更多了");
      // With showNoMore false, the footer row stays in the list but is GONE.
      footer.setVisibility(this.showNoMore ? View.VISIBLE : View.GONE);
    }
  }
}
