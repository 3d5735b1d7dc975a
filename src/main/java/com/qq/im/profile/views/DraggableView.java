/*
 * Hosts exactly one child and lets the user drag it vertically with a ViewDragHelper, from fully
 * expanded at top 0 down to a collapsed top of collapsedHeight and beyond. The child's top divided
 * by collapsedHeight is the drag fraction, which shrinks the child about its top-centre pivot from
 * scale 1 toward minScale. The helper's callback reaches private state through the static
 * accessors, while touch routing, settling and layout all read the child's current top. The first
 * layout that finds the child at top collapses it without animation. Maximize, minimize and offset
 * changes go to an optional DraggableListener.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v4.widget.ViewDragHelper.Callback;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.DraggableDragCallback;

public class DraggableView extends FrameLayout {
    private ViewDragHelper dragHelper;
    /**
     * Scale reached at fraction 1; applyDragScale interpolates linearly toward it, and it is 0
     * until something assigns it.
     */
    public float minScale;
    /**
     * While true, interception always returns true, onTouchEvent returns false and dispatch skips
     * the synthetic-touch path; slideOutBottom sets it and nothing in this class clears it.
     */
    public boolean settling;
    private Callback dragCallback = new DraggableDragCallback(this);
    private View childView;
    private DraggableListener listener;
    /**
     * Reset to 0 before each interception check; a negative value stored by the callback during
     * that check makes an expanded view refuse the gesture.
     */
    private int interceptDirection;
    private boolean intercepting;
    /**
     * When false, an expanded view leaves gestures to the child instead of dragging.
     */
    private boolean childListOnTop = true;
    /**
     * Consumed by the next dispatchTouchEvent, which replaces that event with a cancel followed by
     * a fresh down.
     */
    private boolean pendingSyntheticTouch;
    private boolean syntheticTouchSent;
    /**
     * Child top captured just before a layout pass, or -1 outside one; isChildAtTop prefers it
     * while layout may have moved the child.
     */
    public int savedTop = -1;
    int collapsedHeight = getResources().getDimensionPixelSize(2131558879);
    /**
     * Extra distance past collapsedHeight for isBeyondDismissThreshold; with collapsedHeight 100
     * it is (int) 207.0 = 207, so the threshold is a top above 307.
     */
    public int dismissOffset = (int) (collapsedHeight * 2.07f);
    boolean initialLayout = true;

    // Accessors used by the drag callback.
    public static float getDragFraction(DraggableView view) {
        return view.getDragFractionValue();
    }

    public static int setInterceptDirection(DraggableView view, int direction) {
        view.interceptDirection = direction;
        return direction;
    }

    public static View getChildView(DraggableView view) {
        return view.childView;
    }

    public static DraggableListener getListener(DraggableView view) {
        return view.listener;
    }

    public static void startSlideOut(DraggableView view) {
        view.slideOutBottom();
    }

    public static void notifyOffset(DraggableView view, int offset) {
        view.notifyOffsetClamped(offset);
    }

    public static boolean isIntercepting(DraggableView view) {
        return view.intercepting;
    }

    public static boolean setPendingSyntheticTouch(DraggableView view, boolean pending) {
        view.pendingSyntheticTouch = pending;
        return pending;
    }

    public DraggableView(Context context) {
        this(context, null);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once, for the first child added, so dragHelper and childView stay null until a child
     * exists and methods using them need one.
     */
    private void initChildAndDragHelper() {
        if (childView == null) {
            childView = getChildAt(0);
            dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        }
    }

    /**
     * Each addView overload rejects a second child before adding it, so childView and the drag
     * helper always refer to child 0.
     */
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("DraggableView can host only one direct child");
        }
        super.addView(child);
        initChildAndDragHelper();
    }

    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("DraggableView can host only one direct child");
        }
        super.addView(child, index);
        initChildAndDragHelper();
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("DraggableView can host only one direct child");
        }
        super.addView(child, params);
        initChildAndDragHelper();
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("DraggableView can host only one direct child");
        }
        super.addView(child, index, params);
        initChildAndDragHelper();
    }

    /**
     * Caps the reported offset at 100 with no lower bound: a top of 250 reports 100, 40 reports
     * 40, and a negative top passes through unchanged.
     */
    private void notifyOffsetClamped(int top) {
        int offset;
        if (top > 100) {
            offset = 100;
        } else {
            offset = top;
        }
        notifyOffsetChanged(offset);
    }

    /**
     * Only a change from false to true queues a synthetic touch; setting the same value again does
     * nothing.
     */
    public void setChildListOnTop(boolean childListOnTop) {
        if (this.childListOnTop != childListOnTop) {
            this.childListOnTop = childListOnTop;
            if (childListOnTop) {
                pendingSyntheticTouch = true;
            }
        }
    }

    public void setDraggableListener(DraggableListener listener) {
        this.listener = listener;
    }

    /**
     * Advances the helper's settle animation one frame at a time, scheduling another frame while
     * continueSettling reports motion; skipped in the layout editor.
     */
    public void computeScroll() {
        if (!isInEditMode()) {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * The listener hears onMaximized at once, before an animated slide finishes.
     */
    public void maximize(boolean animate) {
        if (animate) {
            animateToFraction(0.0f);
        } else {
            // Offsets by the negative of the current top, so a child at 240 moves by -240 to reach
            // top 0.
            offsetChildTop(-childView.getTop());
        }
        notifyMaximized();
        Log.d("app2", "maximize anim=" + animate + " tag=" + getTag());
    }

    public void maximize() {
        maximize(true);
    }

    public void minimize(boolean animate) {
        if (animate) {
            animateToFraction(1.0f);
        } else {
            // Moving by collapsedHeight minus the current top lands exactly on collapsedHeight,
            // e.g. 300 - 120 = +180 from a top of 120.
            offsetChildTop(getCollapsedHeight() - childView.getTop());
        }
        notifyMinimized();
        Log.d("app2", "minimize anim=" + animate + " tag=" + getTag());
    }

    public void minimize() {
        minimize(true);
    }

    /**
     * Takes a delta, not an absolute top; after moving, the pivot and scale are refreshed from the
     * new fraction.
     */
    private void offsetChildTop(int top) {
        childView.offsetTopAndBottom(top);
        updatePivot();
        applyDragScale(getDragFractionValue());
    }

    /**
     * Acts only when the child is already below collapsedHeight: it slides the child to a top
     * equal to its own height and marks settling only if the helper started moving.
     */
    private void slideOutBottom() {
        if (isDraggedDown()) {
            int finalTop = childView.getHeight();
            if (dragHelper.smoothSlideViewTo(childView, 0, finalTop)) {
                settling = true;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    public boolean isDraggedDown() {
        return isBelowCollapsedHeight();
    }

    public boolean isExpanded() {
        return isChildAtTop();
    }

    /**
     * The drag is taken only when the helper wants it and the touch lies on the child.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept;
        if (settling) {
            return true;
        }
        boolean interceptByHelper;
        boolean z;
        if (dragHelper.isViewUnder(childView, (int) event.getX(), (int) event.getY())) {
            z = true;
        } else {
            z = false;
        }
        // True only during the helper call, so the callback can tell an interception check from a
        // real drag through isIntercepting.
        intercepting = true;
        interceptDirection = 0;
        interceptByHelper = dragHelper.shouldInterceptTouchEvent(event);
        intercepting = false;
        intercept = interceptByHelper && z;
        // When fully expanded, a negative direction or a child list not at its top aborts the
        // helper so the child keeps the gesture; otherwise the helper's answer stands.
        if (isExpanded() && intercept) {
            if (interceptDirection < 0) {
                dragHelper.abort();
                intercept = false;
            } else if (!childListOnTop) {
                dragHelper.abort();
                intercept = false;
            } else {
                return intercept;
            }
            return intercept;
        }
        return intercept;
    }

    /**
     * Every event outside settling goes to the helper and is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (settling) {
            return false;
        }
        syntheticTouchSent = false;
        dragHelper.processTouchEvent(event);
        return true;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (settling) {
            return super.dispatchTouchEvent(event);
        }
        if (!pendingSyntheticTouch) {
            return super.dispatchTouchEvent(event);
        }
        // Ends the current gesture and starts a new one so the child receives a fresh down event.
        pendingSyntheticTouch = false;
        long eventTime = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, event.getX(),
                event.getY(), 0);
        cancel.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        // The incoming event itself is never dispatched; the cancel makes children drop their
        // current gesture before the new down at the same coordinates, whose result is returned.
        super.dispatchTouchEvent(cancel);
        syntheticTouchSent = true;
        MotionEvent down = MotionEvent.obtain(eventTime, eventTime, 0, event.getX(),
                event.getY(), 10);
        down.setSource(-256);
        return super.dispatchTouchEvent(down);
    }

    /**
     * Without this, layout would return the child to its laid-out position and lose the drag
     * offset.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int beforeChildTop = childView.getTop();
        // Held through super.onLayout so isChildAtTop answers from the pre-layout position.
        savedTop = beforeChildTop;
        super.onLayout(changed, l, t, r, b);
        savedTop = -1;
        if (beforeChildTop != childView.getTop()) {
            // Adds the old top onto the laid-out position, which restores it when layout placed
            // the child at 0, and reapplies the scale.
            offsetChildTop(beforeChildTop);
        }
        // Only the first layout that sees the child at top collapses it; the flag stays set until
        // then.
        if (isChildAtTop() && initialLayout) {
            initialLayout = false;
            minimize(false);
        }
    }

    /**
     * A top-centre pivot makes scaling shrink the child toward its top edge.
     */
    public void updatePivot() {
        childView.setPivotX(childView.getWidth() / 2);
        childView.setPivotY(0.0f);
    }

    /**
     * The fraction is clamped to 0..1; with minScale 0.8 and fraction 0.5 the scale is 1 - 0.2 ×
     * 0.5 = 0.9, and any top past collapsedHeight keeps the minimum.
     */
    public void applyDragScale(float fraction) {
        if (fraction < 0.0f) {
            fraction = 0.0f;
        } else if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        float scale = 1.0f - (1.0f - minScale) * fraction;
        childView.setScaleX(scale);
        childView.setScaleY(scale);
    }

    /**
     * Integer halving: with collapsedHeight 301 the cut-off is 150, so a top of 149 counts as past
     * halfway.
     */
    public boolean isPastHalfway() {
        return childView.getTop() < getCollapsedHeight() / 2;
    }

    boolean isChildAtTop() {
        if (savedTop >= 0) {
            return savedTop == 0;
        } else {
            return childView.getTop() == 0;
        }
    }

    public boolean isBelowCollapsedHeight() {
        return childView.getTop() > getCollapsedHeight();
    }

    public boolean isBeyondDismissThreshold() {
        return childView.getTop() > getCollapsedHeight() + dismissOffset;
    }

    /**
     * Target top is the top padding plus the fraction of collapsedHeight: padding 10,
     * collapsedHeight 300 and fraction 1 give 310. Returns false, scheduling no frame, when the
     * helper has nothing to animate.
     */
    private boolean animateToFraction(float fraction) {
        int finalTop = (int) (getPaddingTop() + (((float) getCollapsedHeight()) * fraction));
        if (dragHelper.smoothSlideViewTo(childView, 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    /**
     * Unclamped, so tops past collapsedHeight give fractions above 1, e.g. 450 / 300 = 1.5.
     */
    private float getDragFractionValue() {
        return ((float) childView.getTop()) / ((float) getCollapsedHeight());
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    private void notifyMaximized() {
        if (listener != null) {
            listener.onMaximized();
        }
    }

    private void notifyOffsetChanged(int top) {
        if (listener != null) {
            listener.onOffsetChanged(top);
        }
    }

    private void notifyMinimized() {
        if (listener != null) {
            listener.onMinimized();
        }
    }

    /**
     * Each notify helper skips these calls while no listener is set.
     */
    public interface DraggableListener {
        void onMaximized();

        void onOffsetChanged(int i);

        void onDragProgress(int i, float f);

        void onMinimized();

        void onDismissed();
    }
}
