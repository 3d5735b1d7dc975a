/*
 * Extends the platform list so that app-side listeners receive this list as their source, several
 * scroll listeners share one slot, and every scroll becomes a pixel delta. One internal platform
 * scroll listener, installed in init, fans each scroll event out to the platform-type listener,
 * then the app listeners, then reportScrollChange. The same listener pauses or resumes URLDrawable
 * loading according to scroll state. Touch events first pass through trackTouchMode. When a header
 * and an OverScrollViewListener are both set, touches then drive the over-scroll header, whose
 * visible height is the holder's layout height. mTouchMode is shared by the scroll callback,
 * overScrollBy, the touch path and detach.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.image.URLDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list: a platform ListView whose listeners receive it as a com.tencent.widget
 * AbsListView/AdapterView. Several scroll listeners may listen at once; a scroll change listener
 * is told how far the content moved. An over-scroll header sits above the items, folded away;
 * pulling the list down at its top unfolds it (half the finger's distance) and tells the
 * OverScrollViewListener how much shows. URLDrawable loads wait while the list flings.
 */
public class ListView extends android.widget.ListView implements AbsListView {
    /**
     * App listeners in the order they were added. Dispatch iterates a copy, so a listener may add
     * or remove listeners while it is being called.
     */
    private final List<AbsListView$OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * The platform-type listener given to the overridden setter; it is called before the app
     * listeners.
     */
    private android.widget.AbsListView.OnScrollListener platformScrollListener;
    private ListView$OnScrollChangeListener scrollChangeListener;
    /**
     * Adapter position of the first visible row at the last report. It is -1 until the first
     * scroll, which only records the baseline.
     */
    private int lastFirstPosition = -1;
    /**
     * Top edge, in pixels, of that row at the last report.
     */
    private int lastFirstTop;
    /** -1 at rest, 0 finger down, 3 scrolling, 4 flinging, 5 over-scrolling. */
    protected int mTouchMode = -1;
    private View overScrollHeader;
    /**
     * Wrapper added once as a list header; its layout height is how much of the header shows.
     */
    private FrameLayout headerHolder;
    private OverScrollViewListener overScrollListener;
    /**
     * Finger y of the previous event. It is -1 when no gesture is tracked, so a MOVE that arrives
     * without a DOWN counts as no movement.
     */
    private float lastY = -1;
    /**
     * Pixels of header shown, never negative; it mirrors the holder's height.
     */
    private int headerShown;
    /**
     * True once onHeaderFullyVisible has been sent for the current full state. It is cleared on
     * DOWN and whenever the header drops below full.
     */
    private boolean fullyReported;
    /**
     * True while the listener keeps the header open after release; it blocks pulling until
     * springBackOverScrollHeaderView.
     */
    private boolean held;

    public ListView(Context context) {
        super(context);
        init();
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Installed through super so the overridden platform setter below doesn't store it as
        // platformScrollListener; the caller's listener is chained from here instead.
        super.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
                // Image loads pause only during a fling; touch scrolling and idle both resume
                // them. Only idle resets mTouchMode, and touch scrolling leaves it to
                // trackTouchMode.
                if (scrollState == SCROLL_STATE_FLING) {
                    mTouchMode = 4;
                    URLDrawable.pause();
                } else {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        mTouchMode = -1;
                    }
                    URLDrawable.resume();
                }
                if (platformScrollListener != null) {
                    platformScrollListener.onScrollStateChanged(view, scrollState);
                }
                for (AbsListView$OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrollStateChanged(ListView.this, scrollState);
                }
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                if (platformScrollListener != null) {
                    platformScrollListener.onScroll(view, first, visible, total);
                }
                for (AbsListView$OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScroll(ListView.this, first, visible, total);
                }
                reportScrollChange(first, visible);
            }
        });
    }

    /** The distance the content moved, from the first visible item's position and top. */
    private void reportScrollChange(int first, int visible) {
        // With no child there is no row to measure, and the baseline stays as it was.
        View top = getChildCount() > 0 ? getChildAt(0) : null;
        if (top == null) {
            return;
        }
        int firstTop = top.getTop();
        if (this.lastFirstPosition >= 0 && this.scrollChangeListener != null) {
            int deltaY;
            // Same first row: the delta is how far its top moved. Example: top goes from -20 to
            // -50, giving 30, so the content moved up 30 px.
            if (first == this.lastFirstPosition) {
                deltaY = this.lastFirstTop - firstTop;
            } else {
                // Skipped rows are estimated at the current top row's height, at least 1 px.
                // Example: first goes 3 to 4, height 100, top -80 to -10: 1*100 + (-80 - -10) =
                // 30. Moving back up gives a negative row count and a negative delta.
                int itemHeight = Math.max(1, top.getHeight());
                deltaY = (first - this.lastFirstPosition) * itemHeight + (this.lastFirstTop - firstTop);
            }
            if (deltaY != 0) {
                this.scrollChangeListener.onScrollChanged(deltaY, first, first + visible - 1);
            }
        }
        // The baseline is updated even with no listener, so a listener set later starts from the
        // current position.
        this.lastFirstPosition = first;
        this.lastFirstTop = firstTop;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A list leaving while it flings never reports idle; the image loads it paused go on.
        if (this.mTouchMode == 4) {
            this.mTouchMode = -1;
            URLDrawable.resume();
        }
        super.onDetachedFromWindow();
    }

    /** Replaces the listeners added before with this one. */
    public void setOnScrollListener(AbsListView$OnScrollListener listener) {
        // Drops every listener added by addOnScrollListener; a null leaves none.
        this.scrollListeners.clear();
        if (listener != null) {
            this.scrollListeners.add(listener);
        }
    }

    public void addOnScrollListener(AbsListView$OnScrollListener listener) {
        // Duplicates by equals are ignored, so each listener is called once per event.
        if (listener != null && !this.scrollListeners.contains(listener)) {
            this.scrollListeners.add(listener);
        }
    }

    public void removeOnScrollListener(AbsListView$OnScrollListener listener) {
        this.scrollListeners.remove(listener);
    }

    @Override
    public void setOnScrollListener(android.widget.AbsListView.OnScrollListener listener) {
        // Stored rather than passed to super. The platform slot keeps the internal dispatcher,
        // which forwards to this listener.
        this.platformScrollListener = listener;
    }

    public void setOnScrollChangeListener(ListView$OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setOnItemClickListener(final AdapterView$OnItemClickListener listener) {
        // Wraps the app listener so it receives this list instead of the platform parent; null
        // clears the platform listener.
        super.setOnItemClickListener(listener == null ? null
                : (android.widget.AdapterView.OnItemClickListener) (parent, view, position, id) -> listener.onItemClick(this, view, position, id));
    }

    public void setOnItemLongClickListener(final AdapterView$OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener == null ? null
                : (android.widget.AdapterView.OnItemLongClickListener) (parent, view, position, id) -> listener.onItemLongClick(this, view, position, id));
    }

    public void setRecyclerListener(final AbsListView$RecyclerListener listener) {
        super.setRecyclerListener(listener == null ? null : (android.widget.AbsListView.RecyclerListener) listener::onMovedToScrapHeap);
    }

    public void setOverScrollHeader(View header) {
        // The holder is created and added as a non-selectable header on the first call only. Later
        // calls swap the view inside it, so the header's list position never changes.
        if (this.headerHolder == null) {
            this.headerHolder = new FrameLayout(getContext());
            this.headerHolder.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            addHeaderView(this.headerHolder, null, false);
        }
        this.headerHolder.removeAllViews();
        this.overScrollHeader = header;
        if (header != null) {
            // Bottom gravity keeps the header's lower edge in view while the holder is shorter
            // than it, so pulling reveals the header from the bottom up.
            this.headerHolder.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
        // A new or removed header always starts folded, whatever was showing before.
        setShown(0);
    }

    public void setOverScrollListener(OverScrollViewListener listener) {
        this.overScrollListener = listener;
    }

    /** Folds the over-scroll header away. */
    public void springBackOverScrollHeaderView() {
        this.held = false;
        setShown(0);
    }

    private int headerHeight() {
        if (this.overScrollHeader == null) {
            return 0;
        }
        // Width is capped at the list's width (1 px before layout) and height is unconstrained, so
        // the result is the header's natural height. It is measured anew on every call.
        this.overScrollHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return this.overScrollHeader.getMeasuredHeight();
    }

    private void setShown(int height) {
        // Negative heights clamp to 0. Example: 10 px shown and the finger moves up 40, giving 10
        // + -20, kept at 0.
        this.headerShown = Math.max(0, height);
        if (this.headerHolder != null) {
            ViewGroup.LayoutParams params = this.headerHolder.getLayoutParams();
            params.height = this.headerShown;
            this.headerHolder.setLayoutParams(params);
        }
        // the platform list measures a header of height 0 as wrap-content: a folded header is gone instead
        if (this.overScrollHeader != null) {
            this.overScrollHeader.setVisibility(this.headerShown > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private boolean atTop() {
        // True when row 0 (the holder, once a header is set) is first and its top hasn't gone
        // above the top padding. An empty list counts as at top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only finger-driven over-scroll sets mode 5; a fling reaching the edge keeps mode 4.
        if (isTouchEvent) {
            this.mTouchMode = 5;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Mode is tracked for every event, before the header logic can consume it.
        trackTouchMode(ev);
        if (this.overScrollHeader == null || this.overScrollListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = ev.getY();
                this.fullyReported = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = this.lastY < 0 ? 0 : ev.getY() - this.lastY;
                this.lastY = ev.getY();
                // Pulling down moves the header. Pushing up moves it only while some of it shows,
                // folding it back. A held header ignores movement.
                if (!this.held && atTop() && (dy > 0 || this.headerShown > 0)) {
                    boolean wasShown = this.headerShown > 0;
                    // The header grows by half the finger's move: 30 px down shows 15 px more. The
                    // int cast drops fractions, so a 1 px move adds nothing.
                    setShown(this.headerShown + (int) (dy / 2));
                    int full = headerHeight();
                    // A header that measures 0 is never full, so only partial callbacks fire for
                    // it.
                    if (this.headerShown >= full && full > 0) {
                        if (!this.fullyReported) {
                            this.fullyReported = true;
                            this.overScrollListener.onHeaderFullyVisible(getHeaderViewsCount(), this.overScrollHeader, this);
                        }
                    } else if (this.headerShown > 0) {
                        this.fullyReported = false;
                        this.overScrollListener.onHeaderPartlyVisible(getHeaderViewsCount(), this.overScrollHeader, this);
                    }
                    if (this.headerShown > 0) {
                        // On the move that first shows the header, the platform list gets a CANCEL
                        // copy so it drops its own scroll and pressed state. The copy is recycled;
                        // the real event is untouched.
                        if (!wasShown) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // Moves are consumed while the header shows; once it folds to 0, they
                        // reach the platform list again.
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.lastY = -1;
                if (!this.held && this.headerShown > 0) {
                    int full = headerHeight();
                    if (this.headerShown >= full && full > 0) {
                        // A header pulled past full snaps to its natural height before the
                        // listener is asked.
                        setShown(full);
                        this.held = this.overScrollListener.onHeaderReleasedFullyVisible(getHeaderViewsCount(), this.overScrollHeader, this);
                        if (!this.held) {
                            setShown(0);
                        }
                    } else {
                        this.overScrollListener.onHeaderReleasedPartlyVisible(getHeaderViewsCount(), this.overScrollHeader, this);
                        setShown(0);
                    }
                    // The release is consumed, so the platform list never sees this UP or CANCEL.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void trackTouchMode(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.mTouchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move from rest or finger-down means scrolling; modes 4 and 5 are kept.
                if (this.mTouchMode == 0 || this.mTouchMode == -1) {
                    this.mTouchMode = 3;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling continues after the finger lifts; the scroll-state callback sets -1 when
                // scrolling goes idle.
                if (this.mTouchMode != 4) {
                    this.mTouchMode = -1;
                }
                break;
            default:
                break;
        }
    }
}
