/*
 * Joins several SegmentViews into one BaseAdapter by laying their rows end to end in the order
 * they were added. A list position is mapped to its segment and row by walking the segments and
 * subtracting each visible one's row count. Each segment gets its own view type, its list index,
 * and a holder is reused only when its key matches the segment. Lifecycle calls are passed to
 * every segment; show, resume and pause walk a copy of the list, so a callback that adds a segment
 * does not break the walk.
 */
package com.tencent.biz.qqstory.view.segment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a list made of segments, in the order they were added: each visible segment
 * gives getViewType() rows; a row's holder is made by its segment and reused for that segment.
 */
public class SegmentList
  extends BaseAdapter
{
  private final List<SegmentView> segments = new ArrayList<SegmentView>();

  public void addSegment(SegmentView segment)
  {
    this.segments.add(segment);
    // attach runs the segment's onAttach hook after it is in the list, so the hook can already
    // reach the adapter.
    segment.attach(this);
  }

  public SegmentView getSegment(String key)
  {
    for (SegmentView s : this.segments) {
      if (s.getKey().equals(key)) {
        return s;
      }
    }
    return null;
  }

  public void onShow()
  {
    // The copy keeps the loop valid if a segment's callback adds a segment; the rows are laid out
    // again afterwards.
    for (SegmentView s : new ArrayList<SegmentView>(this.segments)) {
      s.onShow();
    }
    notifyDataSetChanged();
  }

  public void onResume()
  {
    for (SegmentView s : new ArrayList<SegmentView>(this.segments)) {
      s.onResume();
    }
  }

  public void onPause()
  {
    for (SegmentView s : new ArrayList<SegmentView>(this.segments)) {
      s.onSegmentPause();
    }
  }

  public void onDestroy()
  {
    for (SegmentView s : this.segments) {
      s.destroy();
    }
  }

  private int rows(SegmentView s)
  {
    // A hidden segment counts as zero rows even when getViewType says otherwise.
    return s.isSegmentVisible() ? s.getViewType() : 0;
  }

  /** The segment of a row and the row's index inside it. */
  private Object[] locate(int position)
  {
    // With segments giving 2, 0 and 3 rows, position 3 skips the first (3 - 2 = 1), passes the
    // empty one and lands on row 1 of the third.
    for (SegmentView s : this.segments)
    {
      int n = rows(s);
      if (position < n) {
        // Returns null when the position is past the last row.
        return new Object[] { s, position };
      }
      position -= n;
    }
    return null;
  }

  @Override
  public int getCount()
  {
    int count = 0;
    for (SegmentView s : this.segments) {
      count += rows(s);
    }
    return count;
  }

  @Override
  public Object getItem(int position)
  {
    Object[] at = locate(position);
    return at == null ? null : at[0];
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getViewTypeCount()
  {
    // One type per segment, and at least 1, since the list asks for a count before any segment is
    // added.
    return Math.max(1, this.segments.size());
  }

  @Override
  public int getItemViewType(int position)
  {
    Object[] at = locate(position);
    // The type is the segment's index in the list, so it stays below getViewTypeCount.
    return at == null ? 0 : this.segments.indexOf(at[0]);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object[] at = locate(position);
    SegmentView segment = (SegmentView)at[0];
    // The row index inside the segment is what the segment's own methods receive, never the list
    // position.
    int index = (Integer)at[1];
    BaseViewHolder holder = null;
    if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
      holder = (BaseViewHolder)convertView.getTag();
    }
    // A recycled view is reused only if its holder was made for this segment's key; otherwise the
    // segment makes a fresh one, which is then tagged with the key.
    if (holder == null || !segment.getKey().equals(holder.key))
    {
      holder = segment.createViewHolder(index, parent);
      holder.key = segment.getKey();
    }
    return segment.getView(index, holder, parent);
  }
}
