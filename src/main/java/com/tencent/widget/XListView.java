/*
 * Adds a height cap applied at measure time, plus background setters, to the app ListView.
 * setMaxHeight stores the cap and requests layout. onMeasure then narrows the height spec from the
 * parent before the platform measures rows.
 */
package com.tencent.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The app's list with a maximum height and a content background (and ListView's pull-down
 * header).
 */
public class XListView extends ListView {
    /**
     * Cap in pixels; 0 or less, including the default -1, means no cap.
     */
    private int maxHeight = -1;
    /** The scroll offset the list rests at before the user scrolls it (rows check against it). */
    public int mIniciatScrollY;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setContentBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setContentBackground(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // An unspecified height becomes AT_MOST the cap; otherwise it becomes AT_MOST the
            // smaller of parent size and cap. Example: cap 400 and parent EXACTLY 600 give AT_MOST
            // 400; parent AT_MOST 300 gives AT_MOST 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? this.maxHeight : Math.min(size, this.maxHeight),
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
