/*
 * Vertical zoom slider: it draws a column of tick bitmaps and a thumb bitmap, turns drags and taps
 * into zoom steps sent to CameraControl, and reports a scale label through a TextAnimation
 * callback. onDraw places the thumb first and then lays out the ticks around it, recording tick
 * positions that the touch handlers later use to choose a tick. Releasing a drag or tapping starts
 * ValueAnimators whose listeners receive this view and reach its state through the static
 * accessors. The geometry fields hitSlop, minPosition, trackLength and startOffset are static, so
 * each constructor call overwrites values shared by every instance.
 */
package com.tencent.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import com.tencent.qim.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.SnapUpdateListener;
import unnamed.SnapEndListener;
import unnamed.ScaleLabelUpdateListener;
import unnamed.IndexShiftUpdateListener;
import unnamed.TickScrollUpdateListener;
import unnamed.TickFadeUpdateListener;

public class SweetSeekBar extends View {
    /**
     * Margin in pixels added around the thumb when testing tick overlap; the constructor replaces
     * this default with 2dp.
     */
    private static int hitSlop = 3;
    /**
     * Topmost thumb top y, where the thumb's centre lines up with the centre of tick 0.
     */
    private static float minPosition;
    /**
     * Y of tick index 7 counted from the top; it is also the thumb's resting, lowest top position.
     */
    private static float trackLength;
    private static int startOffset;
    /**
     * How far left of the base column a tick is pushed when it sits exactly level with the thumb;
     * drawTicks subtracts the vertical gap from it.
     */
    private int anchorX;
    /**
     * Thumb top y at rest, committed when a drag ends; drag or snap offsets are added on top of it
     * while drawing.
     */
    private float scrollPosition;
    private SweetSeekBar$TextAnimation textAnimation;
    private boolean dragging;
    private float animScale;
    private int viewHeight;
    /**
     * Index of the last tick found overlapping the thumb on a draw; it keeps its old value when no
     * tick overlaps.
     */
    private int nearestIndex;
    private boolean fading;
    /**
     * nearestIndex captured at ACTION_DOWN, used as the starting tick for the animations after a
     * tap.
     */
    private int startIndex;
    private float fadeAlpha = 255.0f;
    private boolean snapping;
    /**
     * Last scale the drag displayed; animateScaleValue animates from it.
     */
    private float currentScale;
    /**
     * Finger movement since ACTION_DOWN, positive downward.
     */
    private float dragOffset;
    private float touchDownY;
    private boolean sizeReady;
    /**
     * Signed distance the thumb top must travel so its centre meets the selected tick's centre.
     */
    private float snapDelta;
    private int selectedIndex;
    private int viewWidth;
    private Bitmap thumbBitmap;
    private RectF thumbBounds;
    private float tickRadius;
    // Tick positions computed on the last draw.
    private List points;
    private PointF thumbPos;
    private int rightPadding;
    private RectF thumbRect;
    private int tickSpacing;
    private int topPadding;
    private float touchSlop;
    private Bitmap tickBitmap;
    private RectF hitRect;
    private RectF touchRect;
    private DecimalFormat scaleFormat;
    private float thumbRadius;
    private int labelGap;
    private int tickCount;
    private Paint paint;

    // Accessors used by the animation listeners.
    public static float getScrollPosition(SweetSeekBar bar) {
        return bar.scrollPosition;
    }

    public static float setAnimScale(SweetSeekBar bar, float value) {
        bar.animScale = value;
        return value;
    }

    public static SweetSeekBar$TextAnimation getTextAnimation(SweetSeekBar bar) {
        return bar.textAnimation;
    }

    public static DecimalFormat getScaleFormat(SweetSeekBar bar) {
        return bar.scaleFormat;
    }

    public static void setZoomFromAnimation(SweetSeekBar bar, float value) {
        bar.applyZoom(value);
    }

    public static boolean isFading(SweetSeekBar bar) {
        return bar.fading;
    }

    public static boolean setSnapping(SweetSeekBar bar, boolean value) {
        bar.snapping = value;
        return value;
    }

    public static float getSnapDelta(SweetSeekBar bar) {
        return bar.snapDelta;
    }

    public static float setScrollPosition(SweetSeekBar bar, float value) {
        bar.scrollPosition = value;
        return value;
    }

    public static float getCurrentScale(SweetSeekBar bar) {
        return bar.currentScale;
    }

    public static float setFadeAlpha(SweetSeekBar bar, float value) {
        bar.fadeAlpha = value;
        return value;
    }

    public SweetSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.points = new ArrayList<>(10);
        this.thumbPos = new PointF();
        this.thumbRect = new RectF();
        this.touchRect = new RectF();
        this.hitRect = new RectF();
        this.thumbBounds = new RectF();
        this.fadeAlpha = 255.0f;
        this.scaleFormat = new DecimalFormat("0.0");
        // Both radii come from these bitmaps' widths, so a null decode makes the width reads below
        // throw.
        this.tickBitmap = BitmapFactory.decodeResource(getResources(), 2130840445, null);
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), 2130840444, null);
        this.thumbRadius = this.thumbBitmap.getWidth() / 2.0F;
        this.tickRadius = this.tickBitmap.getWidth() / 2.0F;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.sweetseekbar);
        if (typedArray != null) {
            // Dimension defaults here are raw pixels; the fallback branch below never sets
            // labelGap, leaving it 0.
            this.tickCount = typedArray.getInt(3, 8);
            startOffset = (int) typedArray.getDimension(0, this.thumbRadius + 20.0F);
            this.tickSpacing = (int) typedArray.getDimension(1, 50.0F);
            this.topPadding = (int) typedArray.getDimension(2, 30.0F);
            this.rightPadding = (int) typedArray.getDimension(4, 40.0F);
            this.labelGap = (int) typedArray.getDimension(5, 15.0F);
            typedArray.recycle();
        } else {
            startOffset = (int) (this.thumbRadius + 20.0F);
            this.tickSpacing = 50;
            this.topPadding = 30;
            this.tickCount = 8;
            this.rightPadding = 40;
        }
        this.anchorX = (int) (this.thumbRadius + this.tickRadius + startOffset);
        // Sample numbers used below: thumbRadius 20, tickRadius 10, tickSpacing 50, topPadding 30,
        // giving 7*20 + 350 + 30 = 520, the y that drawTicks gives tick index 7; the factor 7 does
        // not follow tickCount.
        SweetSeekBar.trackLength = (int) (7.0F * this.tickRadius * 2.0F + this.tickSpacing * 7 + this.topPadding);
        this.scrollPosition = trackLength;
        // Must come after trackLength is set, since it reads it.
        updateZoomRange();
        this.paint = new Paint();
        hitSlop = AIOUtils.dpToPx(2.0F, getResources());
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Solves thumbTop + thumbRadius = topPadding + tickRadius; with the sample numbers 30 -
        // (20 - 10) = 20.
        minPosition = this.topPadding - (this.thumbRadius - this.tickRadius);
        // Starts on the bottom tick, the 1.0x position.
        selectedIndex = this.tickCount - 1;
    }

    public void setTextAnimation(SweetSeekBar$TextAnimation textAnimation) {
        this.textAnimation = textAnimation;
    }

    private void updateZoomRange() {
        // Publishes the largest zoom step into the static CameraControl.maxZoom: the distance from
        // tick 0 to the bottom divided by 10 and rounded half up (rounding mode 4), e.g. (520 + 20
        // - 30 - 10) / 10 = 50.
        float max = (trackLength + this.thumbRadius - this.topPadding - this.tickRadius)
                / 10.0F;
        CameraControl.maxZoom = new BigDecimal(max).setScale(0, 4).intValue();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height is replaced by track length plus thumb diameter
        // plus labelGap, keeping the parent's mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (trackLength + this.thumbBitmap.getWidth() + this.labelGap),
                MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // Thumb goes first because drawTicks tests each tick against the thumbPos this call sets.
        drawThumb(canvas);
        drawTicks(canvas, this.viewWidth, this.viewHeight);
    }

    private void drawThumb(Canvas canvas) {
        float y = this.scrollPosition;
        if (this.snapping) {
            // While snapping, animScale runs from 0 to 1 and snapDelta holds the distance to
            // travel.
            y += this.animScale * this.snapDelta;
        } else if (this.dragging) {
            y += this.dragOffset;
        }
        // Drags or snaps past either end stop at the tick-0 alignment or the resting bottom.
        y = clamp(minPosition, trackLength, y);
        this.thumbPos.y = y;
        // thumbPos holds the bitmap's top-left corner, right-aligned against rightPadding.
        this.thumbPos.x = (this.viewWidth - this.tickRadius - this.rightPadding - this.thumbRadius);
        this.paint.setAlpha(255);
        canvas.drawBitmap(this.thumbBitmap, this.thumbPos.x, this.thumbPos.y, this.paint);
    }

    private void drawTicks(Canvas canvas, int width, int height) {
        // Base column: each tick's left edge sits 2*tickRadius + rightPadding in from the right
        // edge.
        float x = width - this.tickRadius * 2.0F - this.rightPadding;
        this.points.clear();

        for (int i = 0; i < this.tickCount; i++) {
            PointF point = new PointF();
            point.x = x;
            // Tick i lands at topPadding + i*(2*tickRadius + tickSpacing), i.e. 30, 100, 170 and
            // so on with the sample numbers.
            if (i == 0) {
                point.y += this.topPadding;
            } else {
                point.y += ((PointF) this.points.get(i - 1)).y + this.tickSpacing
                        + this.tickRadius * 2.0F;
            }
            // A tick touching the thumb is pushed left, the closer the further.
            if (isTickHit(point)) {
                // The tick moves left by anchorX - dy: with the sample anchorX of 20 + 10 + 40 =
                // 70, a level tick (dy 0) moves 70 px and one 30 px off centre moves 40 px.
                int dy = (int) Math
                        .abs(this.thumbPos.y + this.thumbRadius - (point.y + this.tickRadius));
                int anchor = this.anchorX - dy;
                point.x = (this.viewWidth - this.rightPadding - anchor - this.tickRadius * 2.0F);
                // A later overlapping tick overwrites an earlier one.
                this.nearestIndex = i;
            }

            points.add(point);
            // Only the selected tick takes the fading alpha; all other ticks are drawn opaque.
            if (this.fading && i == this.selectedIndex) {
                this.paint.setAlpha((int) this.fadeAlpha);
                canvas.drawBitmap(this.tickBitmap, point.x, point.y, this.paint);
            } else {
                this.paint.setAlpha(255);
                canvas.drawBitmap(this.tickBitmap, point.x, point.y, this.paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a snap runs every event is ignored, yet true is still returned so the view keeps
        // receiving the gesture.
        if (!this.snapping) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touchDownY = event.getY();
                    // Clears the fade so the ticks are opaque while the finger is down.
                    resetDragState();
                    this.startIndex = this.nearestIndex;
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.dragging) {
                        this.dragging = false;
                        // Commits the drag into the resting position before finishDragSnap bounds
                        // it and picks a tick.
                        this.scrollPosition += this.dragOffset;
                        finishDragSnap();
                    } else {
                        // No move crossed the slop, so the release is handled as a tap at that y.
                        snapToTouch(event.getY());
                    }
                    this.touchDownY = 0.0F;
                    this.dragOffset = 0.0F;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Recomputed from the down point on each move rather than accumulated.
                    this.dragOffset = (event.getY() - this.touchDownY);
                    if (this.dragging) {
                        // Invalidation is asynchronous, so updateFromDrag reads the thumbPos of
                        // the previous frame.
                        postInvalidate();
                        updateFromDrag(event.getY());
                    } else if (isDragBeyondSlop(Math.abs(this.dragOffset))) {
                        // The move that crosses the slop only starts dragging; zoom updates begin
                        // with the next move.
                        this.dragging = true;
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.dragging = false;
                    this.snapping = false;
                    this.touchDownY = 0.0F;
                    this.dragOffset = 0.0F;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private boolean isTickHit(PointF tick) {
        // Grows the thumb rectangle by hitSlop on each side and reports whether it intersects the
        // tick's square; thumbPos must already hold this frame's value.
        boolean hit = false;
        this.touchRect.set(tick.x, tick.y, tick.x + 2.0F * this.tickRadius,
                tick.y + 2.0F * this.tickRadius);
        this.thumbRect.set(this.thumbPos.x, this.thumbPos.y, this.thumbPos.x + 2.0F
                        * this.thumbRadius,
                this.thumbPos.y + 2.0F * this.thumbRadius);

        this.thumbBounds.set(this.thumbRect);
        this.hitRect.left = (this.thumbRect.left - hitSlop);
        this.hitRect.top = (this.thumbRect.top - hitSlop);
        this.hitRect.right = (hitSlop + this.thumbRect.right);
        this.hitRect.bottom = (hitSlop + this.thumbRect.bottom);
        if (RectF.intersects(this.hitRect, this.touchRect)) {
            hit = true;
        }
        return hit;
    }

    private boolean isDragBeyondSlop(float distance) {
        boolean beyond = false;
        if (distance > this.touchSlop) {
            beyond = true;
        }
        return beyond;
    }

    private void snapToTouch(float touchY) {
        int index = 0;
        float best = Float.MAX_VALUE;
        // Walks the ticks from the last draw, comparing each tick centre with the touch y to
        // choose selectedIndex.
        for (PointF point : (List<PointF>) this.points) {
            float delta = touchY - (point.y + this.tickRadius);
            if (Math.abs(delta) < best) {
                this.selectedIndex = index;
            } else {
                delta = best;
            }
            index++;
            best = delta;
        }
        // Aims for thumbTop + thumbRadius = tickY + tickRadius, measured from the committed
        // resting position.
        this.snapDelta = (((PointF) this.points.get(this.selectedIndex)).y + this.tickRadius
                - this.thumbRadius - this.scrollPosition);

        // Full travel from tick 0 to the bottom, 500 with the sample numbers.
        float max = trackLength + this.thumbRadius - ((PointF) this.points.get(0)).y
                - this.tickRadius;
        // Duration follows the share of the track covered, bounded to 200-400 ms: a 100 px jump
        // gives 80 and becomes 200, a 400 px jump gives 320.
        int duration = (int) clamp(200.0F, 400.0F,
                (int) (Math.abs(this.snapDelta / max) * 400.0F));
        // Snap, zoom and label run together for the same duration; the fade is delayed by that
        // duration so it begins as the snap ends.
        animateSnap(duration);
        scrollToTick(duration, false);
        animateIndexShift(duration);
        fadeHighlight(duration, 300);
    }

    private void finishDragSnap() {
        // Bounds the committed position before choosing a tick.
        this.scrollPosition = clamp(0.0F, trackLength, this.scrollPosition);
        int index = 0;
        float best = Float.MAX_VALUE;
        // 获取最近的滑动点
        for (PointF point : (List<PointF>) this.points) {
            // Measures from the thumb centre, whereas snapToTouch measures from the touch y.
            float delta = this.scrollPosition + this.thumbRadius - (point.y + this.tickRadius);
            if (Math.abs(delta) < best) {
                this.selectedIndex = index;
            } else {
                delta = best;
            }
            index++;
            best = delta;
        }
        this.snapDelta = (((PointF) this.points.get(this.selectedIndex)).y + this.tickRadius
                - this.thumbRadius - this.scrollPosition);
        // Fixed 200 ms; zoom is set at once rather than animated, and the label animates from
        // currentScale, the last value the drag showed.
        animateSnap(200);
        scrollToTick(200, true);
        animateScaleValue(200);
        fadeHighlight(200, 300);
    }

    private void animateSnap(int duration) {
        // Set before starting, so onTouchEvent ignores input and drawThumb adds
        // animScale*snapDelta from the first frame.
        this.snapping = true;
        ValueAnimator animator;
        (animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new SnapUpdateListener(this));
        animator.addListener(new SnapEndListener(this));
        animator.start();
    }

    private void animateScaleValue(int duration) {
        float targetScale = getTickScale(this.selectedIndex);
        // The listener gets the gap from the dragged scale to the selected tick's fixed scale,
        // e.g. 2.25 to 2.5 gives 0.25.
        float delta = targetScale - this.currentScale;
        ValueAnimator animator;
        (animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
        animator.addUpdateListener(new ScaleLabelUpdateListener(this, delta));
        animator.start();
    }

    private void animateIndexShift(int duration) {
        float startScale = getTickScale(this.startIndex);
        // Change from the tick under the thumb at touch-down to the chosen tick, e.g. index 7
        // (1.0) to index 3 (3.0) gives start 1.0 and delta 2.0.
        float delta = getTickScale(this.selectedIndex) - startScale;
        ValueAnimator animator;
        (animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
        animator.addUpdateListener(new IndexShiftUpdateListener(this, startScale, delta));
        animator.start();
    }

    private void scrollToTick(int duration, boolean directSet) {
        // With directSet the bottom tick resets zoom and any other tick applies its offset at
        // once; otherwise an animator gets the start tick's offset and the signed change to the
        // selected tick's offset.
        if (directSet) {
            if (this.selectedIndex == this.tickCount - 1) {
                CameraControl.getInstance().resetZoom();
            } else {
                float offset = trackLength + this.thumbRadius - ((PointF) this.points.get(this.selectedIndex)).y
                        - this.tickRadius;
                applyZoom(offset);
            }
        } else {
            float startOffset = getTickOffset(this.startIndex);
            float offset = getTickOffset(this.selectedIndex) - startOffset;
            ValueAnimator animator;
            (animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
            animator.addUpdateListener(new TickScrollUpdateListener(this, startOffset, offset));
            animator.start();
        }
    }

    private void applyZoom(float offset) {
        // Turns a pixel distance above the bottom into a zoom step by dividing by 10 and rounding
        // half up, so 437 px gives 44 and 500 px gives 50, matching maxZoom.
        int intValue = new BigDecimal(offset / 10.0F).setScale(0, 4)
                .intValue();
        CameraControl.getInstance().setZoom(intValue);
    }

    private void updateFromDrag(float touchY) {
        // Distance of the thumb top above its resting position, using the thumbPos the last draw
        // computed.
        float f = trackLength - this.thumbPos.y;
        applyZoom(f);
        updateScaleLabel(f);
    }

    private void updateScaleLabel(float distance) {
        // ratio counts tick steps above the bottom; up to 6 steps each adds 0.5x, beyond that each
        // adds 1x, so with 70 px steps 210 px gives 2.5x and 490 px gives 5.0x.
        float ratio = distance / (this.tickSpacing + this.tickRadius * 2.0F);
        float scale;
        if (ratio * 0.5F + 1.0F > 4.0F) {
            scale = 0.5F * ((ratio - 6.0F) * 2.0F) + 4.0F;
        } else {
            scale = 1.0F + ratio * 0.5F;
        }
        scale = clamp(1.0F, 5.0F, scale);
        // textAnimation must be set before any drag, or this dereferences null.
        this.textAnimation.showText(this.scaleFormat.format(scale) + "x");
        this.currentScale = scale;
    }

    public void reset() {
        // Puts the thumb back on the bottom tick at 1.0x without changing the camera zoom; like
        // updateScaleLabel it needs textAnimation set.
        resetDragState();
        this.scrollPosition = trackLength;
        this.textAnimation.showText("1.0x");
        this.selectedIndex = (this.tickCount - 1);
        fadeHighlight(10, 0);
    }

    private void resetDragState() {
        this.fading = false;
        this.fadeAlpha = 255.0F;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs the initial highlight fade once, on the first size change.
        if (!this.sizeReady) {
            this.sizeReady = true;
            fadeHighlight(10, 0);
        }
    }

    private void fadeHighlight(int delay, int duration) {
        // The first argument is the start delay and the second the length; while fading is true
        // drawTicks draws the selected tick with fadeAlpha, which TickFadeUpdateListener receives
        // this view to update.
        this.fading = true;
        ValueAnimator fade = ValueAnimator.ofFloat(1.0F, 0.0F);
        fade.setDuration(duration);
        fade.setStartDelay(delay);
        fade.addUpdateListener(new TickFadeUpdateListener(this));
        fade.start();
    }

    private float clamp(float min, float max, float value) {
        // Argument order is (min, max, value); a NaN value fails both comparisons and comes back
        // unchanged.
        float result = min;
        if (!(value < min)) {
            if (value > max) {
                result = max;
            } else {
                result = value;
            }
        }
        return result;
    }

    private float getTickScale(int index) {
        float scale;
        // Fixed scale per tick from the top: index 0 is 5x, 1 is 4x, then 0.5x less per step down
        // to index 6 at 1.5x; index 7 and any other value give 1.0x.
        switch (index) {
            default:
                scale = 1.0F;
                break;
            case 0:
                scale = 5.0F;
                break;
            case 1:
                scale = 4.0F;
                break;
            case 2:
                scale = 3.5F;
                break;
            case 3:
                scale = 3.0F;
                break;
            case 4:
                scale = 2.5F;
                break;
            case 5:
                scale = 2.0F;
                break;
            case 6:
                scale = 1.5F;
                break;
        }
        return scale;
    }

    private float getTickOffset(int index) {
        // Pixel distance from a tick to the bottom as used for zoom; it needs points filled by a
        // draw, and tick 0 gives 500 with the sample numbers.
        return trackLength + this.thumbRadius - ((PointF) this.points.get(index)).y
                - this.tickRadius;
    }
}
