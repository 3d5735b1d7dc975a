/*
 * Shows header views, then the rows of the adapter given to setAdapter, then footer views, by
 * handing the grid a wrapping adapter. The wrapper maps each position to a header, an inner row or
 * a footer by subtracting the header count. An observer on the inner adapter forwards its change
 * and invalidate signals, so the grid refreshes when the inner data changes. setOnScrollListener
 * wraps the list's listener so it receives this grid.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;
import com.tencent.widget.GridView;

import java.util.ArrayList;

/**
 * A one-column grid with header and footer views: they are shown as the first and last rows
 * around the adapter's items.
 */
public class HeaderFooterGridView
  extends GridView
{
  private final ArrayList<View> headers = new ArrayList<View>();
  private final ArrayList<View> footers = new ArrayList<View>();
  private ListAdapter inner;
  private final BaseAdapter wrapper = new BaseAdapter()
  {
    public int getCount()
    {
      // With 1 header, 5 inner items and 2 footers the count is 8: position 0 is the header, 1 to
      // 5 are inner items 0 to 4, and 6 to 7 are the footers.
      return HeaderFooterGridView.this.headers.size() + HeaderFooterGridView.this.footers.size() + (HeaderFooterGridView.this.inner == null ? 0 : HeaderFooterGridView.this.inner.getCount());
    }

    public Object getItem(int position)
    {
      // Headers and footers have no item, so their positions return null.
      int inner = position - HeaderFooterGridView.this.headers.size();
      if ((inner < 0) || (inner >= HeaderFooterGridView.this.innerCount())) {
        return null;
      }
      return HeaderFooterGridView.this.inner.getItem(inner);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public int getViewTypeCount()
    {
      // One extra type is counted for headers and footers on top of the inner adapter's types.
      return 1 + (HeaderFooterGridView.this.inner == null ? 1 : HeaderFooterGridView.this.inner.getViewTypeCount());
    }

    public int getItemViewType(int position)
    {
      int inner = position - HeaderFooterGridView.this.headers.size();
      if ((inner < 0) || (inner >= HeaderFooterGridView.this.innerCount())) {
        // Header and footer rows return IGNORE_ITEM_VIEW_TYPE, so the list never recycles those
        // views into other rows.
        return IGNORE_ITEM_VIEW_TYPE;
      }
      return HeaderFooterGridView.this.inner.getItemViewType(inner);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      int inner = position - HeaderFooterGridView.this.headers.size();
      if (inner < 0) {
        // Headers are returned as they are; convertView is ignored for them.
        return HeaderFooterGridView.this.headers.get(position);
      }
      if (inner >= HeaderFooterGridView.this.innerCount()) {
        // In the 8-row example, position 7 gives inner 6, and 6 - 5 = 1 selects the second footer.
        return HeaderFooterGridView.this.footers.get(inner - HeaderFooterGridView.this.innerCount());
      }
      return HeaderFooterGridView.this.inner.getView(inner, convertView, parent);
    }
  };
  /**
   * Every change the inner adapter reports is passed on to the wrapper, which the grid actually
   * observes.
   */
  private final DataSetObserver observer = new DataSetObserver()
  {
    public void onChanged()
    {
      HeaderFooterGridView.this.wrapper.notifyDataSetChanged();
    }

    public void onInvalidated()
    {
      HeaderFooterGridView.this.wrapper.notifyDataSetInvalidated();
    }
  };

  public HeaderFooterGridView(Context context)
  {
    super(context);
  }

  public HeaderFooterGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  int innerCount()
  {
    // A missing inner adapter counts as zero rows, so headers and footers still show.
    return this.inner == null ? 0 : this.inner.getCount();
  }

  public void addHeaderView(View view)
  {
    this.headers.add(view);
    this.wrapper.notifyDataSetChanged();
  }

  public void addFooterView(View view)
  {
    this.footers.add(view);
    this.wrapper.notifyDataSetChanged();
  }

  @Override
  public void setAdapter(ListAdapter adapter)
  {
    // Unregistering first keeps an old adapter from still driving refreshes of this grid.
    if (this.inner != null) {
      this.inner.unregisterDataSetObserver(this.observer);
    }
    this.inner = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(this.observer);
    }
    // The grid always holds the wrapper, even when the inner adapter is null.
    super.setAdapter(this.wrapper);
  }

  public void setOnScrollListener(final AbsListView$OnScrollListener listener)
  {
    // The wrapper hands the listener this grid as the scrolled view; a null listener clears the
    // grid's listener.
    super.setOnScrollListener(listener == null ? null : new android.widget.AbsListView.OnScrollListener()
    {
      public void onScrollStateChanged(android.widget.AbsListView view, int scrollState)
      {
        listener.onScrollStateChanged(HeaderFooterGridView.this, scrollState);
      }

      public void onScroll(android.widget.AbsListView view, int first, int visible, int total)
      {
        listener.onScroll(HeaderFooterGridView.this, first, visible, total);
      }
    });
  }
}
