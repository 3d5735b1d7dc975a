/*
 * Image button that shows the image resource set by setType on touch-down and starts a translucent
 * black circle there. On release it switches to a custom drawable, starts that drawable if it is a
 * frame animation, and reports the type to a listener. The scroller runs from minRadiusPx across a
 * distance of maxRadiusPx over 350 ms, and waveTask is posted 20 ms after the press. onDraw paints
 * the circle with the current radius and alpha fields.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import unnamed.WaveRadiusTask;

public class ClickedWaveView extends ImageView {
    public int alpha;
    Drawable customDrawable;
    /**
     * 1 dp and 60 dp, converted to pixels with the application's resources when the class loads.
     */
    static final int minRadiusPx = AIOUtils.dp2px(1.0f, BaseApplicationImpl.getContext().getResources());
    static final int maxRadiusPx = AIOUtils.dp2px(60.0f, BaseApplicationImpl.getContext().getResources());
    public int radius = 20;

    public Scroller scroller = null;
    /**
     * Set by setType; it is used both as the image resource shown while pressed and as the value
     * passed to onTouchReceived.
     */
    private int imageResId;
    ClickedWaveView$OnTouchReceive touchReceiver;

    WaveRadiusTask waveTask = new WaveRadiusTask(this);

    public ClickedWaveView(Context context) {
        super(context);
        this.alpha = 0;
        this.customDrawable = null;
        this.touchReceiver = null;
        this.scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public ClickedWaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alpha = 0;
        this.customDrawable = null;
        this.touchReceiver = null;
        this.scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public ClickedWaveView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.alpha = 0;
        this.customDrawable = null;
        this.touchReceiver = null;
        this.scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public void setCustomDrawable(Drawable drawable) {
        this.customDrawable = drawable;
    }

    public void setType(int type) {
        this.imageResId = type;
    }

    public void setOnTouchReceive(ClickedWaveView$OnTouchReceive receiver) {
        this.touchReceiver = receiver;
    }

    @Override // android.widget.ImageView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Unscheduling the frame animation keeps it from advancing while the press image
                // is shown.
                if (this.customDrawable != null && (this.customDrawable instanceof CustomFrameAnimationDrawable)) {
                    ((CustomFrameAnimationDrawable) this.customDrawable).unscheduleSelf((CustomFrameAnimationDrawable) this.customDrawable);
                }
                // startScroll takes a start and a distance, so the value goes from minRadiusPx to
                // minRadiusPx plus maxRadiusPx (1 dp to 61 dp) over 350 ms, slowing toward the
                // end.
                this.scroller.startScroll(minRadiusPx, 0, maxRadiusPx, 0, 350);
                this.radius = minRadiusPx;
                // 26 out of 255 gives a roughly 10 percent black circle.
                this.alpha = 26;
                setImageResource(this.imageResId);
                postDelayed(this.waveTask, 20L);
                // Returning true for down keeps the view receiving the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                return onTouchEvent;
        }
        // With no custom drawable set, this clears the image.
        setImageDrawable(this.customDrawable);
        if (this.customDrawable != null && (this.customDrawable instanceof CustomFrameAnimationDrawable)) {
            ((CustomFrameAnimationDrawable) this.customDrawable).start();
        }
        if (this.touchReceiver != null) {
            this.touchReceiver.onTouchReceived(this.imageResId);
            return onTouchEvent;
        }
        return onTouchEvent;
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        Paint paint = new Paint();
        paint.setARGB(this.alpha, 0, 0, 0);
        // The clamp writes back into the field. For example, a width of 80 puts the centre at 40,
        // and any larger radius is stored as 40, so the circle never exceeds half the width.
        if (this.radius > width) {
            this.radius = width;
        }
        canvas.drawCircle(width, height, this.radius, paint);
    }
}
