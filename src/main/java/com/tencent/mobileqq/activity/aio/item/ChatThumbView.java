/*
 * Image thumbnail that dims its image with the shared pressed color filter while touched, and can
 * fade the image in once loading succeeds. Touch feedback arrives two ways: through the view's own
 * onTouchEvent, and through onTouch and onPressedChanged, which the bubble builder calls on it as
 * a touch delegate. onPressedChanged(false) sets a flag that stops onTouchEvent from clearing the
 * filter on release, until onPressedChanged(true) clears both. onMeasure can turn zero-size
 * AT_MOST or EXACTLY specs into UNSPECIFIED.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$TouchDelegate;

public class ChatThumbView extends URLImageView implements BaseBubbleBuilder$TouchDelegate {
    /**
     * When true, a loaded image appears through a 100 ms alpha animation instead of the
     * superclass's load handling.
     */
    public boolean animateOnLoad;
    /**
     * True between onPressedChanged(false) and onPressedChanged(true); it keeps the filter on
     * after a finger lifts.
     */
    private boolean colorFilterSuppressed;
    /**
     * Gates only the delegate callbacks; onTouchEvent applies and clears its filter regardless.
     */
    public boolean touchFeedbackEnabled = true;

    public ChatThumbView(Context context) {
        super(context);
    }

    public ChatThumbView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChatThumbView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onLoadSuccessed(URLDrawable drawable) {
        // The built-in fade is turned off in both branches, so the only fade-in is the animation
        // below.
        drawable.setFadeInImage(false);
        if (this.animateOnLoad) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(100L);
            startAnimation(alphaAnimation);
            invalidate();
            // Returning here skips super.onLoadSuccessed in the animated case.
            return;
        }
        super.onLoadSuccessed(drawable);
    }

    @Override // android.widget.ImageView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (BaseBubbleBuilder.fixWrapContentMeasure) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example: a width spec of AT_MOST with size 0 is replaced by UNSPECIFIED 0, so the
            // image measures at its own size instead of collapsing to zero.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if ((widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) && widthSize <= 0) {
                widthMeasureSpec = makeMeasureSpec;
            }
            if ((heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.EXACTLY) && heightSize <= 0) {
                heightMeasureSpec = makeMeasureSpec;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Actions 0, 1, 2 and 3 are the standard MotionEvent DOWN, UP, MOVE and CANCEL values.
        switch (motionEvent.getAction()) {
            case 0:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.setColorFilter(BaseBubbleBuilder.pressedColorFilter);
                    break;
                }
                break;
            case 1:
            case 3:
                // While a pressed state set through onPressedChanged is in force, a release leaves
                // the filter on.
                if (!this.colorFilterSuppressed) {
                    Drawable releasedDrawable = getDrawable();
                    if (releasedDrawable != null) {
                        releasedDrawable.setColorFilter(null);
                        releasedDrawable.invalidateSelf();
                        break;
                    }
                }
                break;
        }
        // The event still goes to the superclass, so its click handling runs as usual.
        return super.onTouchEvent(motionEvent);
    }

    @Override // com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$TouchDelegate
    public void onTouch(View view, MotionEvent motionEvent) {
        if (this.touchFeedbackEnabled) {
            switch (motionEvent.getAction()) {
                case 0:
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        drawable.setColorFilter(BaseBubbleBuilder.pressedColorFilter);
                        return;
                    }
                    return;
                case 1:
                case 3:
                    Drawable releasedDrawable = getDrawable();
                    if (releasedDrawable != null) {
                        releasedDrawable.setColorFilter(null);
                        releasedDrawable.invalidateSelf();
                        return;
                    }
                    return;
                case 2:
                default:
                    return;
            }
        }
    }

    @Override // com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$TouchDelegate
    public void onPressedChanged(View view, boolean restore) {
        if (this.touchFeedbackEnabled) {
            // restore false means held pressed: the filter is applied now and kept on through
            // later releases in onTouchEvent.
            this.colorFilterSuppressed = !restore;
            ColorFilter colorFilter = restore ? null : BaseBubbleBuilder.pressedColorFilter;
            Drawable drawable = getDrawable();
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
                drawable.invalidateSelf();
            }
        }
    }
}
