/*
 * A pull-to-refresh list for activity feeds that passes each scroll callback on to several
 * listeners and can hold the over-scroll header at a search-bar offset. Scroll listeners are
 * registered through addOnScrollListener, because setOnScrollListener throws. onScroll and
 * onScrollStateChanged let the superclass handle each event first, then call every registered
 * listener in the order it was added. An ActivityFeedsAdapter given to setAdapter is kept so the
 * pause, resume and destroy calls can reach it. A touch move clears the offset, so
 * springBackOverScrollHeaderView stops short only when the offset was set after the last drag.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.tencent.biz.qqstory.view.widget.QQStoryPullToRefreshListView;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityFeedsList
  extends QQStoryPullToRefreshListView
{
  /** Whether a divider shows under the over-scroll header. */
  public boolean mShowOverscrollHeaderDivider = true;
  private ActivityFeedsAdapter adapter;
  private int searchBarOffset;
  private List scrollListeners = new ArrayList(2);
  
  public ActivityFeedsList(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ActivityFeedsList(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public ActivityFeedsList(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public void addOnScrollListener(AbsListView$OnScrollListener paramOnScrollListener)
  {
    // contains uses equals, so a listener that is already present is not added again and is called
    // only once per event.
    if (!this.scrollListeners.contains(paramOnScrollListener)) {
      this.scrollListeners.add(paramOnScrollListener);
    }
  }
  
  @Override
  protected void onPullReset() {}
  
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    super.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
    // Field initializers run only after the superclass constructor returns, so the list is still
    // null if a callback arrives during construction; this check skips the loop in that case.
    if (this.scrollListeners != null)
    {
      Iterator localIterator = this.scrollListeners.iterator();
      while (localIterator.hasNext()) {
        ((AbsListView$OnScrollListener)localIterator.next()).onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
      }
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    super.onScrollStateChanged(paramAbsListView, paramInt);
    if (this.scrollListeners != null)
    {
      Iterator localIterator = this.scrollListeners.iterator();
      while (localIterator.hasNext()) {
        ((AbsListView$OnScrollListener)localIterator.next()).onScrollStateChanged(paramAbsListView, paramInt);
      }
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
      // Any drag discards the kept offset, so the next spring-back returns the header all the way.
      setSearchBarOffset(0);
    }
    return super.onTouchEvent(paramMotionEvent);
  }
  
  public final void refreshAdapter()
  {
    // This needs an ActivityFeedsAdapter to have been passed to setAdapter first; until then the
    // field is null.
    this.adapter.onPause();
  }
  
  public final void resumeAdapter()
  {
    this.adapter.onResume();
  }
  
  public final void destroyAdapter()
  {
    this.adapter.onDestroy();
  }
  
  @Override
  public void setAdapter(ListAdapter paramListAdapter)
  {
    // setAdapter(Adapter) is routed here too, by the bridge method javac writes for this override
    // (written out in the source, it clashes with AdapterView<ListAdapter>.setAdapter).
    super.setAdapter(paramListAdapter);
    // Any other adapter is still shown, but the stored feed adapter and the recycler listener stay
    // as they were.
    if ((paramListAdapter instanceof ActivityFeedsAdapter))
    {
      this.adapter = ((ActivityFeedsAdapter)paramListAdapter);
      setRecyclerListener(this.adapter);
    }
  }
  
  @Override
  public void setOnScrollListener(AbsListView$OnScrollListener paramOnScrollListener)
  {
    throw new UnsupportedOperationException("Use addOnScrollListener or removeOnScrollListener instead.");
  }
  
  public void setSearchBarOffset(int paramInt)
  {
    this.searchBarOffset = paramInt;
  }
  
  @Override
  public void springBackOverScrollHeaderView()
  {
    // keep the search bar offset instead of springing back fully
    if (this.searchBarOffset > 0) {
      // Only a positive offset counts here. After a drag the offset is 0, so the superclass
      // spring-back runs.
      scrollTo(0, this.searchBarOffset);
    } else {
      super.springBackOverScrollHeaderView();
    }
  }
}
