/*
 * Records where a touch lifted off this layout and, when the resulting click fires, hands the
 * clicked view and that point to a HeaderClickListener. The layout registers itself as its own
 * click listener, and onTouchEvent stores the point before passing the event to the superclass.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class HeadClickLayout extends FrameLayout implements View.OnClickListener {
    private HeaderClickListener headerClickListener;
    /**
     * One reused Point overwritten on every lift; it reads (0, 0) before any ACTION_UP, and the
     * listener always receives this same instance.
     */
    private Point lastTouchPoint = new Point();

    public HeadClickLayout(Context context) {
        this(context, null);
    }

    public HeadClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * On ACTION_UP the lift-off point is stored so the click that follows can report
     * where it happened.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                lastTouchPoint.set((int) event.getX(), (int) event.getY());
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setHeaderClickListener(HeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void onClick(View v) {
        if (headerClickListener != null) {
            headerClickListener.onHeaderClick(v, lastTouchPoint);
        }
    }

    public interface HeaderClickListener {
        void onHeaderClick(View view, Point point);
    }
}
