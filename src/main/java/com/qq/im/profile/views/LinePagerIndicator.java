/*
 * Draws a rounded bar under tab titles and moves it between two tabs as a scroll progresses,
 * stretching it toward the target before pulling its trailing edge along. Tab edges come from a
 * PositionData list set beforehand. onScrollBetween computes the bar's rectangle and colour and
 * invalidates, and onDraw only paints the stored rectangle. The other pager callbacks leave it
 * unchanged.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.qq.im.profile.tabIndicator.PositionData;
import com.qq.im.profile.tabIndicator.SimulateScroll;
import com.qq.im.profile.tabIndicator.TabInterface;
import com.qq.im.profile.tabIndicator.TabInterface$IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements TabInterface$IPagerIndicator {
    private float lineHeight;
    private float yOffset;
    private float xOffset;
    private float roundRadius;
    private Paint paint;
    private List positionDataList;
    private List colorList;
    private Interpolator startInterpolator = new DecelerateInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    float previousPosition = -1.0f;
    private RectF indicatorRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Flag 1 is ANTI_ALIAS_FLAG; the bar height comes from a dimension resource until
        // setLineHeight replaces it.
        paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = (float) getResources().getDimensionPixelSize(2131559319);
    }

    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The second int argument is used as the index of the target tab and compared with position to
     * pick a direction; nothing changes while the position list is null or empty.
     */
    public void onScrollBetween(int position, int positionOffsetPixels, float positionOffset) {
        if (positionDataList != null && !positionDataList.isEmpty()) {
            float currentPosition;
            if (colorList != null && colorList.size() > 0) {
                // Blends from the colour for position to the one for position + 1, indices
                // wrapping by absolute value: with three colours and position 4 it blends entries
                // 1 and 2.
                paint.setColor(TabInterface.evaluateColor(positionOffset, ((Integer) colorList.get(Math.abs(position) % colorList.size())).intValue(), ((Integer) colorList.get(Math.abs(position + 1) % colorList.size())).intValue()));
            }
            boolean isOrientation = position <= positionOffsetPixels;
            PositionData current = SimulateScroll.getPositionData(positionDataList, position);
            PositionData next = SimulateScroll.getPositionData(positionDataList, positionOffsetPixels);
            float leftX = current.contentLeft - xOffset;
            float nextLeftX = next.contentLeft - xOffset;
            float rightX = current.contentRight + xOffset;
            float nextRightX = next.contentRight + xOffset;
            float nextWidth = (float) next.width();
            // Toward a later or equal index, only the right edge advances over the first 40% of
            // the offset, then the left edge and the rest of the right catch up. With current
            // content 0..100, next 150..250, a next width() of 100 and no xOffset, currentRight is
            // 50, the right edge reaches 150 at 0.4, and at 1 the bar spans 150..250.
            if (isOrientation) {
                float currentRight = (nextRightX - rightX) - nextWidth;
                if (positionOffset <= 0.4f) {
                    indicatorRect.left = leftX;
                    indicatorRect.right = (endInterpolator.getInterpolation(positionOffset / 0.4f) * currentRight) + rightX;
                } else {
                    currentPosition = (positionOffset - 0.4f) / 0.6f;
                    indicatorRect.left = ((nextLeftX - leftX) * startInterpolator.getInterpolation(currentPosition)) + leftX;
                    indicatorRect.right = ((startInterpolator.getInterpolation(currentPosition) * nextWidth) + currentRight) + rightX;
                }
            } else {
                // Mirror case for a lower target: the left edge first reaches nextLeftX plus the
                // next width, then finishes at nextLeftX while the right edge slides to
                // nextRightX.
                float leftShift = (leftX - nextLeftX) - nextWidth;
                if (positionOffset <= 0.4f) {
                    indicatorRect.left = leftX - (endInterpolator.getInterpolation(positionOffset / 0.4f) * leftShift);
                    indicatorRect.right = rightX;
                } else {
                    currentPosition = (positionOffset - 0.4f) / 0.6f;
                    indicatorRect.left = (leftX - leftShift) - (startInterpolator.getInterpolation(currentPosition) * nextWidth);
                    indicatorRect.right = rightX - ((rightX - nextRightX) * startInterpolator.getInterpolation(currentPosition));
                }
            }
            // The bar is lineHeight tall, its bottom yOffset above the view's bottom.
            indicatorRect.top = (((float) getHeight()) - lineHeight) - yOffset;
            indicatorRect.bottom = ((float) getHeight()) - yOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int position) {
    }

    public void setPositionDataList(List list) {
        positionDataList = list;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the passed array.
     */
    public void setColors(Integer... colors) {
        colorList = Arrays.asList(colors);
    }

    /**
     * Both interpolator setters fall back to linear on null, so the fields are never null.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }
}
