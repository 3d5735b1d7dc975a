/*
 * A horizontal list that negotiates touch interception with ViewPager and TopGestureLayout
 * ancestors and refuses to scroll when the adapter has fewer items than a set minimum. Its own
 * scroll-state listener arms an over-scroll flag when a drag starts with the last item visible,
 * and overScrollBy then fires OverScrollRightOpenListener once when the drag passes 50 dp to the
 * right.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListAdapter;

import com.tencent.mobileqq.activity.fling.TopGestureLayout;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.widget.HorizontalListView;
import com.tencent.widget.HorizontalListView$OnScrollStateChangedListener;

public class ProfileHorizontalList extends HorizontalListView implements HorizontalListView$OnScrollStateChangedListener {
    private OverScrollRightOpenListener overScrollRightListener;
    /**
     * Last state passed to onScrollStateChanged, starting at 4097.
     */
    int scrollState = 4097;
    /**
     * Armed only by a change from 4097 to 4098 while the last item is visible and more than four
     * items exist; cleared by the first qualifying overScrollBy.
     */
    boolean overScrollTriggered = false;
    private int minScrollCount;
    public boolean preventParentIntercept;
    boolean parentGestureLayoutFound;

    public ProfileHorizontalList(Context context) {
        this(context, null);
    }

    public ProfileHorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollStateChangedListener(this);
    }

    /**
     * With preventParentIntercept set, ancestors are blocked from intercepting while the list can
     * scroll and released otherwise.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (preventParentIntercept) {
            if (isScrollable()) {
                setParentDisallowIntercept(true);
            } else {
                setParentDisallowIntercept(false);
            }
        }
        int action = 255 & ev.getActionMasked();
        // With fewer items than the minimum, e.g. 2 items against a minimum of 3, moves are
        // swallowed here and parents may intercept, so the list never scrolls.
        if (!hasMinCount() && action == 2) {
            setParentDisallowIntercept(false);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Walks every ancestor, not just the nearest. Finding a TopGestureLayout sets
     * parentGestureLayoutFound, which nothing here clears; dispatchTouchEvent calls isScrollable
     * before this walk, so the first event still sees it false.
     */
    private void setParentDisallowIntercept(boolean disallow) {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof ViewPager) {
                ((ViewGroup) p).requestDisallowInterceptTouchEvent(disallow);
            } else if (p instanceof TopGestureLayout) {
                parentGestureLayoutFound = true;
                ((ViewGroup) p).requestDisallowInterceptTouchEvent(disallow);
            }
        }
    }

    /**
     * A null adapter counts as enough, and the minimum defaults to 0.
     */
    private boolean hasMinCount() {
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() >= minScrollCount) {
            return true;
        }
        return false;
    }

    public void setCanScrollMinCount(int count) {
        minScrollCount = count;
    }

    /**
     * No adapter means not scrollable. Without a gesture layout, it is unscrollable when every
     * item shows, e.g. 5 items with positions 0 to 4 visible; with one, that test is skipped and
     * only a scrollX below -5 blocks it.
     */
    public boolean isScrollable() {
        boolean canScroll = true;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            if (!parentGestureLayoutFound) {
                int count = adapter.getCount();
                int first = getFirstVisiblePosition();
                int last = getLastVisiblePosition();
                if (first == 0 && count == last + 1) {
                    canScroll = false;
                }
            }
            int scroll = getScrollX();
            if (parentGestureLayoutFound && scroll < -5) {
                canScroll = false;
            }
        } else {
            canScroll = false;
        }
        return canScroll;
    }

    public void onScrollStateChanged(int state) {
        if (scrollState != state) {
            // Needs a non-null adapter here.
            boolean z = scrollState == 4097 && state == 4098 && getLastVisiblePosition() == getAdapter().getCount() - 1;
            overScrollTriggered = z;
            if (overScrollTriggered && getAdapter().getCount() > 4) {
                z = true;
            } else {
                z = false;
            }
            overScrollTriggered = z;
            scrollState = state;
        }
    }

    public void setOverScrollRightListener(OverScrollRightOpenListener listener) {
        overScrollRightListener = listener;
    }

    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // If 50 dp converts to 150 px, a scrollX of 160 fires the listener, which then needs a new
        // drag start to re-arm.
        if (overScrollRightListener != null && overScrollTriggered && scrollX > 0 && scrollX > DisplayUtil.dpToPx(getContext(), 50.0f)) {
            overScrollRightListener.onOverScrollRight();
            overScrollTriggered = false;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public interface OverScrollRightOpenListener {
        void onOverScrollRight();
    }
}
