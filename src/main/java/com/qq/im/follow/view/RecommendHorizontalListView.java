/*
 * Extends the shared horizontal list so that every fling on the recommendation strip uses a
 * scroller friction of 0.05 instead of the parent's value.
 */
package com.qq.im.follow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.widget.HorizontalListView;

public class RecommendHorizontalListView extends HorizontalListView {
    public RecommendHorizontalListView(Context context) {
        super(context);
    }

    public RecommendHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayoutChildren() {
        super.onLayoutChildren();
        // Set after the parent's layout pass rather than once in a constructor, so the value is
        // reapplied on every layout and later flings use 0.05.
        scroller.setFriction(0.05f);
    }
}
