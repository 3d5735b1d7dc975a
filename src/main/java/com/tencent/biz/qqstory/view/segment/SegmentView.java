/*
 * Is the base type of list segments: subclasses give the name, the current row count and the
 * holders, while this class handles attachment and visibility. Visibility starts at
 * visibleByDefault until setSegmentVisible stores an explicit value. A change notifies the
 * attached SegmentList so its rows are laid out again. The lifecycle methods are empty hooks,
 * apart from resume, which forwards to onSegmentResume, and destroy, which forwards to onDetach.
 */
package com.tencent.biz.qqstory.view.segment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;

/**
 * One part of a story list built from segments (see SegmentList): it names itself, says how many
 * rows it has now (getViewType; 0 means nothing to show), and makes and binds the holders of its
 * rows. A hidden segment gives no rows.
 */
public abstract class SegmentView
{
  protected Context context;
  protected boolean visibleByDefault = true;
  /**
   * null until setSegmentVisible is first called; until then visibleByDefault decides.
   */
  private Boolean visible;
  private SegmentList segmentList;

  public SegmentView(Context context)
  {
    this.context = context;
  }

  public abstract int getViewType();

  public abstract String getSegmentName();

  public abstract BaseViewHolder createViewHolder(int position, ViewGroup parent);

  public abstract View getView(int position, BaseViewHolder holder, ViewGroup parent);

  public String getKey()
  {
    return getSegmentName();
  }

  public void setData(Object data) {}

  public SegmentList getSegmentList()
  {
    return this.segmentList;
  }

  void attach(SegmentList list)
  {
    this.segmentList = list;
    onAttach();
  }

  public boolean isSegmentVisible()
  {
    // Once set, the stored value wins even if visibleByDefault changes later.
    return this.visible == null ? this.visibleByDefault : this.visible;
  }

  /** Shows or hides the segment; a segment may take the change over in onInterceptVisible. */
  public void setSegmentVisible(boolean show)
  {
    // An intercepting subclass leaves both the stored value and the list untouched.
    if (onInterceptVisible(show)) {
      return;
    }
    // The change is measured against the effective value before storing, so hiding a segment that
    // only defaulted to hidden stores false but notifies nobody.
    boolean changed = isSegmentVisible() != show;
    this.visible = show;
    if (changed) {
      onVisibleChanged(show);
    }
  }

  protected boolean onInterceptVisible(boolean show)
  {
    return false;
  }

  public void onVisibleChanged(boolean show)
  {
    notifyVisibility(show);
  }

  /** Asks the list to lay its rows out again. */
  public void notifyVisibility(boolean show)
  {
    if (this.segmentList != null) {
      // Before attach there is no list, and the call does nothing.
      this.segmentList.notifyDataSetChanged();
    }
  }

  public boolean isSegmentEmpty()
  {
    // Hidden or with zero rows, the segment adds nothing to the list.
    return !isSegmentVisible() || getViewType() == 0;
  }

  public void onAttach() {}

  public void onDetach() {}

  public void onShow() {}

  public void onThemeChanged() {}

  public void onResume()
  {
    onSegmentResume();
  }

  protected void onSegmentResume() {}

  public void onSegmentPause() {}

  /**
   * destroy only runs the onDetach hook; the segment keeps its link to the list.
   */
  public void destroy()
  {
    onDetach();
  }
}
