/*
 * Extends XListView so vertical over-scroll is limited to a dimension resource, scroll offsets
 * reach a listener on every computeScroll, move events can be swallowed on request, and a running
 * over-scroll can be ended from outside. The last touch event is kept so releaseOverScroll can
 * build an up event at its coordinates.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.XListView;

import unnamed.OverScrollResetTask;

public class OverScrollListView extends XListView {
    public boolean consumeMoveEvents;
    private int maxOverScrollY;
    private OnOVerScrollChangeListener scrollChangeListener;
    MotionEvent lastMotionEvent;

    public OverScrollListView(Context context) {
        this(context, null);
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOverScroll();
    }

    private void initOverScroll() {
        maxOverScrollY = getResources().getDimensionPixelSize(2131558869);
        if (QLog.isColorLevel()) {
            QLog.d("XListView", 2, String.format("init mMaxOverScrollY=%s", Integer.valueOf(maxOverScrollY)));
        }
    }

    /**
     * The caller's vertical limit is ignored; the value read in initOverScroll always replaces it.
     */
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, this.maxOverScrollY, isTouchEvent);
    }

    public void computeScroll() {
        if (scrollChangeListener != null) {
            // Reported before super.computeScroll advances the scroll, with scrollY as the first
            // int and scrollX as the second.
            scrollChangeListener.onOverScrollChanged(this, getScrollY(), getScrollX());
        }
        super.computeScroll();
    }

    public void setOnOverScrollChangeListener(OnOVerScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean rt;
        lastMotionEvent = event;
        // While consumeMoveEvents is set, moves are swallowed and the
        // touch mode is reset so the list does not scroll.
        if (consumeMoveEvents && event.getAction() == MotionEvent.ACTION_MOVE) {
            mTouchMode = -1;
            rt = true;
        } else {
            rt = super.onTouchEvent(event);
        }
        return rt;
    }

    /**
     * Acts only when mTouchMode is 5 and a touch has been seen: it dispatches an ACTION_UP at the
     * last event's coordinates, turns over-scroll off, and posts OverScrollResetTask to run 100 ms
     * later.
     */
    public void releaseOverScroll() {
        if (mTouchMode == 5 && lastMotionEvent != null) {
            MotionEvent e = lastMotionEvent;
            long eventTime = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime, 1, e.getX(), e.getY(), 0);
            cancel.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            super.dispatchTouchEvent(cancel);
            setOverScrollMode(OVER_SCROLL_NEVER);
            postDelayed(new OverScrollResetTask(this), 100);
        }
    }

    public interface OnOVerScrollChangeListener {
        void onOverScrollChanged(AbsListView absListView, int i, int i2);
    }
}
