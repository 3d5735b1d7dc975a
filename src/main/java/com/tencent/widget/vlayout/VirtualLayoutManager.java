/*
 * Lays out a DelegateAdapter's sections as one grid. setDelegateAdapter sets the span count to the
 * least common multiple of all sections' column counts, the span size lookup gives each item its
 * section's share of that grid, and SectionDecoration adds margins, gaps and backgrounds from the
 * same helpers. Until a delegate adapter is set, every item spans the full row and gets no
 * offsets. The decoration asks the span size lookup whether an item was stretched, so both must
 * agree on how a section's last row is filled.
 */
package com.tencent.widget.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the sections of a DelegateAdapter one under the other, each as its LayoutHelper says:
 * its columns (the sections share one grid whose span fits every section), its margins, the gap
 * between its columns and its background.
 */
public class VirtualLayoutManager
  extends ExposeLinearLayoutManagerEx
{
  private DelegateAdapter delegateAdapter;
  private final SectionDecoration decoration = new SectionDecoration();

  public VirtualLayoutManager(Context context)
  {
    super(context);
    setSpanSizeLookup(new SpanSizeLookup()
    {
      @Override
      public int getSpanSize(int position)
      {
        LayoutHelper helper = helperAt(position);
        // Positions outside any section, or before a delegate adapter is set, span the whole row.
        if (helper == null) {
          return getSpanCount();
        }
        // One of the section's columns in grid spans: in a 6-span grid, a 3-column section gives
        // each item 2.
        int size = getSpanCount() / helper.getSpanCount();
        DelegateAdapter$Adapter adapter = VirtualLayoutManager.this.delegateAdapter.findAdapterByPosition(position);
        int index = position - VirtualLayoutManager.this.delegateAdapter.findOffsetPosition(adapter);
        // Spans left in the item's row, counting the item itself: index 4 of that section is in
        // column 1, so rest is 2 * (3 - 1) = 4.
        int rest = size * (helper.getSpanCount() - index % helper.getSpanCount());
        LayoutHelper next = helperAt(position + 1);
        // With rest 4 and size 2, a following full-width section needs 6 spans and does not fit,
        // so nothing changes. A following 3-column section needs 2, so the last item takes all 4.
        if ((index == adapter.getItemCount() - 1) && (next != null) && (getSpanCount() / next.getSpanCount() <= rest - size)) {
          // the next section's first item would share the last row: the last item takes the rest of it
          size = rest;
        }
        return size;
      }
    });
  }

  /** Called by the DelegateAdapter when its sections change. */
  void setDelegateAdapter(DelegateAdapter adapter)
  {
    this.delegateAdapter = adapter;
    // Starting at 1 gives a one-column grid when there are no sections.
    int span = 1;
    for (LayoutHelper helper : adapter.getLayoutHelpers()) {
      span = lcm(span, helper.getSpanCount());
    }
    if (span != getSpanCount()) {
      setSpanCount(span);
    }
    // Cleared even when the span count is unchanged, because section boundaries and column counts
    // may have moved.
    getSpanSizeLookup().invalidateSpanIndexCache();
  }

  private static int lcm(int a, int b)
  {
    // Euclid's algorithm leaves the gcd in x; dividing before multiplying keeps the product small,
    // e.g. lcm(4, 6) = 4 / 2 * 6 = 12.
    int x = a, y = b;
    while (y != 0)
    {
      int t = x % y;
      x = y;
      y = t;
    }
    return a / x * b;
  }

  private LayoutHelper helperAt(int position)
  {
    DelegateAdapter$Adapter adapter = this.delegateAdapter == null ? null : this.delegateAdapter.findAdapterByPosition(position);
    return adapter == null ? null : adapter.getLayoutHelper();
  }

  @Override
  public void onAttachedToWindow(RecyclerView view)
  {
    super.onAttachedToWindow(view);
    // Removing first keeps a repeated attach from adding the decoration twice.
    view.removeItemDecoration(this.decoration);
    view.addItemDecoration(this.decoration);
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams()
  {
    return new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs)
  {
    return new VirtualLayoutManager$InflateLayoutParams(c, attrs);
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp)
  {
    return new VirtualLayoutManager$LayoutParams(lp);
  }

  /** Margins and column gaps of each item as its section says, and the sections' backgrounds. */
  private class SectionDecoration
    extends RecyclerView.ItemDecoration
  {
    private final Paint paint = new Paint();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
      int position = parent.getChildAdapterPosition(view);
      if ((position == RecyclerView.NO_POSITION) || (VirtualLayoutManager.this.delegateAdapter == null)) {
        return;
      }
      DelegateAdapter$Adapter adapter = VirtualLayoutManager.this.delegateAdapter.findAdapterByPosition(position);
      if (adapter == null) {
        return;
      }
      LayoutHelper helper = adapter.getLayoutHelper();
      int index = position - VirtualLayoutManager.this.delegateAdapter.findOffsetPosition(adapter);
      int columns = helper.getSpanCount();
      int column = index % columns;
      int row = index / columns;
      int rows = (adapter.getItemCount() + columns - 1) / columns;
      // every column gets the same share of margins and gaps, so the columns stay equally wide
      int share = (helper.marginLeft + helper.marginRight + (columns - 1) * helper.hGap) / columns;
      // For 3 columns, margins of 10 and hGap 8: share = (10 + 10 + 16) / 3 = 12, lefts are 10, 6,
      // 2 and rights are 2, 6, 10. Each column loses 12 pixels, and neighbours are 2 + 6 = 8
      // apart.
      outRect.left = helper.marginLeft + column * (helper.hGap - share);
      // An item the span size lookup stretched to the row's end takes the last column's right
      // offset, so the section's right margin still applies to it.
      boolean rest = getSpanSizeLookup().getSpanSize(position) > getSpanCount() / columns;
      outRect.right = share - helper.marginLeft - (rest ? columns - 1 : column) * (helper.hGap - share);
      // The first row gets the top margin and the last row the bottom margin; every other row gets
      // vGap below it. rows is the ceiling of items over columns, e.g. 7 items in 3 columns make 3
      // rows.
      outRect.top = row == 0 ? helper.marginTop : 0;
      outRect.bottom = row == rows - 1 ? helper.marginBottom : helper.vGap;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
      if (VirtualLayoutManager.this.delegateAdapter == null) {
        return;
      }
      Rect offsets = new Rect();
      for (int i = 0; i < parent.getChildCount(); i++)
      {
        View child = parent.getChildAt(i);
        int position = parent.getChildAdapterPosition(child);
        DelegateAdapter$Adapter adapter = position == RecyclerView.NO_POSITION ? null : VirtualLayoutManager.this.delegateAdapter.findAdapterByPosition(position);
        // The unsigned shift isolates the alpha byte, so only colours with some opacity are
        // painted.
        if ((adapter == null) || ((adapter.getLayoutHelper().bgColor >>> 24) == 0)) {
          continue;
        }
        // Recomputes this child's offsets so the painted rect covers the item plus its margins and
        // gaps. Neighbouring rects therefore meet and fill the section's area.
        getItemOffsets(offsets, child, parent, state);
        this.paint.setColor(adapter.getLayoutHelper().bgColor);
        c.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top, child.getRight() + offsets.right, child.getBottom() + offsets.bottom, this.paint);
      }
    }
  }
}
