/*
 * Lays out adapter items left to right and scrolls them by a content offset: a GestureDetector
 * turns drags into changes of nextX and flings into OverScroller runs, each followed by
 * requestLayout. Each onLayout turns the gap between currentX and nextX into dx, recycles children
 * pushed off either edge, fills new ones from the per-type pools and places them from
 * displayOffset. The far limit maxX stays Integer.MAX_VALUE until the last item is laid out, and a
 * fling continues by posting another layout until the scroller finishes. A drag past an end moves
 * the view's own scrollX instead, which springs back on release.
 */
package com.tencent.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A horizontal list of adapter views: only the items on screen are views (the others are
 * recycled by view type); it scrolls by dragging and flinging, over-scrolls past its ends when the
 * over-scroll mode allows, and reports clicks to the OnItemClickListener.
 */
public class HorizontalListView extends android.widget.AdapterView<ListAdapter> {
    /**
     * These states are 4097 to 4099, not the 0 to 2 of AbsListView$OnScrollListener, so the two
     * sets must not be mixed.
     */
    public static final int SCROLL_STATE_IDLE = 4097;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 4098;
    public static final int SCROLL_STATE_FLING = 4099;

    /**
     * Drives flings; onLayout reads its current x each frame. Subclasses can reach it.
     */
    protected OverScroller scroller;
    private ListAdapter adapter;
    private final GestureDetector gestureDetector;
    /**
     * Recycled views by adapter view type: the list index is the type, each queue holds views
     * ready to be passed to getView, and recycle grows the list on demand.
     */
    private final List<LinkedList<View>> recycled = new ArrayList<>();
    /** Offset of the content shown at the left edge, and the one wanted by the next layout. */
    private int currentX;
    private int nextX;
    /**
     * Largest offset; Integer.MAX_VALUE until fillItems lays out the last item and computes it.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Position just left of the first child, -1 while item 0 is first.
     */
    private int leftIndex = -1;
    /**
     * Position just after the last child.
     */
    private int rightIndex;
    /**
     * Distance from the left padding to the first child's left edge, kept in pre-dx coordinates
     * until positionItems adds dx.
     */
    private int displayOffset;
    private int dividerWidth;
    private int selectedPosition = INVALID_POSITION;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Set by the observer; the next onLayout rebuilds the children at the same offset.
     */
    private boolean dataChanged;
    private HorizontalListView$OnScrollStateChangedListener stateListener;
    private HorizontalListView$OnScrollLinstener scrollListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only flags the change, so the rebuild in onLayout can keep the scroll offset.
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data starts over at offset 0 with empty pools.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new OverScroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling; returning true lets the detector see the rest of
                // the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                // distanceX is positive when the finger moves left, which raises the offset and
                // shows later items.
                scrollByDistance((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // While over-scrolled, a fling is ignored and the release springs back instead.
                if (getScrollX() != 0) {
                    return false;
                }
                // Velocity is negated, so a rightward fling lowers the offset. The range is 0 to
                // maxX; while maxX is still unknown, onLayout stops the fling once the last item
                // appears.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX == Integer.MAX_VALUE ? Integer.MAX_VALUE : maxX, 0, 0);
                setScrollState(SCROLL_STATE_FLING);
                // The fling advances only through layouts, and onLayout reposts itself until the
                // scroller finishes.
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int index = childIndexAt(e);
                if (index >= 0) {
                    // Child index 0 is adapter position leftIndex + 1.
                    int position = leftIndex + 1 + index;
                    // performItemClick hands the click to the platform OnItemClickListener.
                    performItemClick(getChildAt(index), position, adapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = childIndexAt(e);
                if (index >= 0 && getOnItemLongClickListener() != null) {
                    int position = leftIndex + 1 + index;
                    getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(index), position, adapter.getItemId(position));
                }
            }
        });
    }

    private int childIndexAt(MotionEvent e) {
        // Returns the first child whose bounds contain the touch, or -1 for a touch on a divider,
        // the padding or empty space.
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter's changes from reaching this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
        // Old children, pools and offsets belong to the old adapter, so everything restarts at
        // offset 0.
        reset();
        requestLayout();
    }

    private void reset() {
        this.leftIndex = -1;
        this.rightIndex = 0;
        this.displayOffset = 0;
        this.currentX = 0;
        this.nextX = 0;
        this.maxX = Integer.MAX_VALUE;
        // Pools are dropped because another adapter's view types need not match.
        this.recycled.clear();
        // The in-layout removal requests no layout of its own; callers request one.
        removeAllViewsInLayout();
    }

    public void setDividerWidth(int width) {
        this.dividerWidth = width;
        requestLayout();
    }

    public void setOnScrollStateChangedListener(HorizontalListView$OnScrollStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setOnScrollListener(HorizontalListView$OnScrollLinstener listener) {
        this.scrollListener = listener;
    }

    private void setScrollState(int state) {
        // Listeners hear only real changes; reaching idle also notifies the OnScrollLinstener.
        if (this.scrollState == state) {
            return;
        }
        this.scrollState = state;
        if (this.stateListener != null) {
            this.stateListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && this.scrollListener != null) {
            this.scrollListener.onScrollIdle();
        }
    }

    @Override
    public View getSelectedView() {
        // Null when nothing is selected or the selected item is off screen; INVALID_POSITION minus
        // the first visible position is negative.
        return getChildAtPosition(this.selectedPosition);
    }

    /** Marks the item selected and scrolls it into view. */
    @Override
    public void setSelection(int position) {
        View old = getSelectedView();
        if (old != null) {
            old.setSelected(false);
        }
        this.selectedPosition = position;
        // scrollToItem only requests a layout, so the view found next is still one of the current
        // children; an item not yet on screen gets its selected state from obtainView when it is
        // bound.
        scrollToItem(position);
        View now = getSelectedView();
        if (now != null) {
            now.setSelected(true);
        }
    }

    @Override
    public int getFirstVisiblePosition() {
        return this.leftIndex + 1;
    }

    @Override
    public int getLastVisiblePosition() {
        // With no children this is one less than getFirstVisiblePosition.
        return this.rightIndex - 1;
    }

    /** The view of an adapter position when it is on screen, else null. */
    public View getChildAtPosition(int position) {
        // Children are kept in adapter order, so the index is the position minus the first visible
        // one.
        int index = position - getFirstVisiblePosition();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    /** The content offset shown at the left edge, for scrollToOffset. */
    public int getScrollOffset() {
        return this.currentX;
    }

    public void scrollToOffset(int offset) {
        // Stops any fling so the scroller does not overwrite the new offset in onLayout.
        this.scroller.forceFinished(true);
        // Clamped to 0 and maxX; before the last item is laid out maxX is Integer.MAX_VALUE, so
        // onLayout does the far clamp.
        this.nextX = Math.max(0, Math.min(offset, this.maxX));
        requestLayout();
    }

    /** Scrolls so that the item at position starts at the left edge (as far as the content allows). */
    public void scrollToItem(int position) {
        // Does nothing without an adapter or for a position outside 0 to count - 1.
        if (this.adapter == null || position < 0 || position >= this.adapter.getCount()) {
            return;
        }
        View child = getChildAtPosition(position);
        if (child != null) {
            // On screen, the target is the current offset plus the child's distance from the left
            // padding: currentX 120 with the child at left 80 and no padding gives 200.
            scrollToOffset(this.currentX + child.getLeft() - getPaddingLeft());
            return;
        }
        // Off screen, the target is the sum of the widths and dividers of all earlier items, each
        // bound and measured through the pool; items 100 px wide with 10 px dividers put position
        // 3 at 330.
        int offset = 0;
        for (int i = 0; i < position; i++) {
            offset += measureItemWidth(i) + this.dividerWidth;
        }
        scrollToOffset(offset);
    }

    private int measureItemWidth(int position) {
        // Borrows a view from the pool and returns it at once, so measuring many items binds views
        // without keeping them.
        View view = obtainView(position);
        measureChild(view);
        int width = view.getMeasuredWidth();
        recycle(position, view);
        return width;
    }

    private void scrollByDistance(int dx) {
        // Drags add to nextX rather than currentX, so several drags before one layout accumulate.
        int target = this.nextX + dx;
        boolean canOverScroll = getOverScrollMode() != OVER_SCROLL_NEVER;
        // Past either end, when over-scroll is allowed, the offset stays at the edge and the
        // excess moves the view's own scrollX, which View.overScrollBy limits to a third of the
        // width; from offset 0 a drag of -30 leaves nextX at 0 and scrollX at -30.
        if ((target < 0 || (this.maxX != Integer.MAX_VALUE && target > this.maxX)) && canOverScroll) {
            int edge = target < 0 ? 0 : this.maxX;
            overScrollBy(target - edge, 0, getScrollX(), 0, 0, 0, getWidth() / 3, 0, true);
            this.nextX = edge;
        } else {
            // Back inside the range, any over-scroll is dropped at once. Without over-scroll, a
            // target past an end is clamped in onLayout.
            if (getScrollX() != 0) {
                scrollTo(0, 0);
            }
            this.nextX = target;
        }
        requestLayout();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // View.overScrollBy only reports the new scroll; applying it here is what shifts the
        // content.
        scrollTo(scrollX, scrollY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, for pressed states and their own clicks; the detector then
        // sees every event, whatever the children did.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= this.gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getScrollX() != 0) {
                springBack();
            }
            // A running fling stays in the fling state, and onLayout reports idle when it ends.
            if (this.scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
        return handled;
    }

    private void springBack() {
        // Animates scrollX back to 0 over 200 ms; the offset itself stays at the edge.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), 0);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height, item 0 sets it: its measured height plus the vertical padding,
        // capped by an AT_MOST limit. Before the first layout getHeight is 0, so a MATCH_PARENT
        // item is measured at its own height here.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && this.adapter != null && this.adapter.getCount() > 0) {
            View first = obtainView(0);
            measureChild(first);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(0, first);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Width is exact only for a positive fixed width; WRAP_CONTENT and MATCH_PARENT both let
        // the item take its own width.
        int childWidth = params != null && params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        int childHeight;
        if (params != null && params.height > 0) {
            childHeight = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (available > 0 && (params == null || params.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
            childHeight = MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        } else {
            childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidth, childHeight);
    }

    private View obtainView(int position) {
        int type = this.adapter.getItemViewType(position);
        View convert = null;
        // A negative type, or one with no pool yet, gets no convert view, and the adapter builds a
        // new one.
        if (type >= 0 && type < this.recycled.size()) {
            convert = this.recycled.get(type).poll();
        }
        View view = this.adapter.getView(position, convert, this);
        // Selection is applied again on every bind, so a recycled view never carries another
        // item's selected state.
        view.setSelected(position == this.selectedPosition);
        if (view.getLayoutParams() == null) {
            // Default params: the item's own width and the full height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    private void recycle(int position, View view) {
        int type = this.adapter.getItemViewType(position);
        // Views of negative types are never pooled and are simply dropped.
        if (type < 0) {
            return;
        }
        while (this.recycled.size() <= type) {
            this.recycled.add(new LinkedList<View>());
        }
        // Pools have no size limit.
        this.recycled.get(type).offer(view);
    }

    /** Called after each layout of the items. */
    protected void onLayoutChildren() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.adapter == null) {
            return;
        }
        if (this.dataChanged) {
            // After a data change every child is rebuilt: reset moves currentX to 0 and nextX
            // takes back the old offset, so fillItems skips forward to it.
            int keep = this.currentX;
            reset();
            this.nextX = keep;
            this.dataChanged = false;
        }
        if (this.scroller.computeScrollOffset()) {
            // During a fling the scroller supplies this frame's offset.
            this.nextX = this.scroller.getCurrX();
        }
        // Reaching either end stops the fling there.
        if (this.nextX <= 0) {
            this.nextX = 0;
            this.scroller.forceFinished(true);
        }
        if (this.nextX >= this.maxX) {
            this.nextX = this.maxX;
            this.scroller.forceFinished(true);
        }
        // dx is how far the children move in this layout, negative when the offset grows: going
        // from offset 0 to 250 gives -250.
        int dx = this.currentX - this.nextX;
        removeHiddenItems(dx);
        fillItems(dx);
        if (this.nextX > this.maxX) {
            // The end came into view only now: stop at it.
            this.nextX = this.maxX;
            this.scroller.forceFinished(true);
            dx = this.currentX - this.nextX;
            removeHiddenItems(dx);
            fillItems(dx);
        }
        positionItems(dx);
        // currentX may change only after positioning, because removal and filling measure against
        // the old positions.
        this.currentX = this.nextX;
        onLayoutChildren();
        if (!this.scroller.isFinished()) {
            // The fling continues with one layout per posted frame; once the scroller is finished,
            // a fling reports idle.
            post(this::requestLayout);
        } else if (this.scrollState == SCROLL_STATE_FLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void removeHiddenItems(int dx) {
        View child = getChildAt(0);
        // Leading children whose right edge would pass the left padding after dx are recycled;
        // leftIndex is raised first so it names the removed child's position, and displayOffset
        // moves past it.
        while (child != null && child.getRight() + dx <= getPaddingLeft()) {
            this.displayOffset += child.getMeasuredWidth() + this.dividerWidth;
            this.leftIndex++;
            recycle(this.leftIndex, child);
            removeViewInLayout(child);
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Trailing children that would start at or past the right padding are recycled the same
        // way from the other end.
        while (child != null && child.getLeft() + dx >= getWidth() - getPaddingRight()) {
            this.rightIndex--;
            recycle(this.rightIndex, child);
            removeViewInLayout(child);
            child = getChildAt(getChildCount() - 1);
        }
    }

    /** Adds the items that come into view; items passed over entirely (a long jump) are skipped. */
    private void fillItems(int dx) {
        // Appends on the right while the edge after dx is short of the right padding, then
        // prepends on the left while a gap remains and earlier items exist; rightEdge and leftEdge
        // are in pre-dx coordinates, like the children's current bounds.
        int count = this.adapter.getCount();
        int limit = getWidth() - getPaddingRight();
        int rightEdge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() + this.dividerWidth
                : getPaddingLeft() + this.displayOffset;
        while (rightEdge + dx < limit && this.rightIndex < count) {
            View child = obtainView(this.rightIndex);
            measureChild(child);
            int step = child.getMeasuredWidth() + this.dividerWidth;
            if (this.rightIndex == count - 1) {
                // Laying out the last item fixes maxX as the offset that puts its right edge at
                // the right padding: at offset 0, a last item starting at 400 with width 100 in a
                // 300 px area gives 200, and content that fits gives 0.
                this.maxX = Math.max(0, this.currentX + rightEdge + child.getMeasuredWidth() - limit);
            }
            // With no children yet, an item that would end left of the padding after dx is
            // recycled at once and counted into leftIndex and displayOffset. With dx -250 and 100
            // px items, items 0 and 1 are skipped and item 2 ends up at -50.
            if (getChildCount() == 0 && rightEdge + step + dx <= getPaddingLeft()) {
                recycle(this.rightIndex, child);
                this.leftIndex++;
                this.displayOffset += step;
            } else {
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
            rightEdge += step;
            this.rightIndex++;
        }
        int leftEdge = getChildCount() > 0 ? getChildAt(0).getLeft() : getPaddingLeft() + this.displayOffset;
        while (leftEdge + dx > getPaddingLeft() && this.leftIndex >= 0) {
            View child = obtainView(this.leftIndex);
            measureChild(child);
            int step = child.getMeasuredWidth() + this.dividerWidth;
            // The mirror case: an item that would start past the right padding is skipped, and
            // rightIndex is pulled back.
            if (getChildCount() == 0 && leftEdge - step + dx >= limit) {
                recycle(this.leftIndex, child);
                this.rightIndex--;
            } else {
                addViewInLayout(child, 0, child.getLayoutParams(), true);
            }
            leftEdge -= step;
            // displayOffset follows each item added on the left, so positionItems starts from the
            // new first child.
            this.displayOffset -= step;
            this.leftIndex--;
        }
    }

    private void positionItems(int dx) {
        // Moves displayOffset into post-dx coordinates, then lays the children out one after
        // another from it, each at its measured size just below the top padding.
        this.displayOffset += dx;
        int left = getPaddingLeft() + this.displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
            left += width + this.dividerWidth;
        }
    }
}
