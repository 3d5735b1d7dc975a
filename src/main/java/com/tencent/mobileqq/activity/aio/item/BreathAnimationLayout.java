/*
 * Draws the background as a pulse. The pressed-state background is painted first, and the
 * normal-state background is painted over it through a layer whose alpha follows a sine wave with
 * a 1600 ms period. setAnimating turns the effect on or off. While it is on, each draw requests
 * another, so frames keep coming until it is turned off.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

/**
 * ”呼吸”动画效果
 *
 */
@RemoteViews.RemoteView
public class BreathAnimationLayout extends RelativeLayout
{
    /**
     * Uptime in ms of the first animated draw; -1 makes the next draw restart the wave from phase
     * zero.
     */
    private long animationStartTime = -1;

    private boolean animating;

    public BreathAnimationLayout(Context context)
    {
        super(context);
    }

    public BreathAnimationLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BreathAnimationLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setAnimating(boolean animate)
    {
        if (animating != animate)
        {
            animating = animate;
            // Resetting to -1 makes every restart begin at phase zero, where the alpha is 128.
            animationStartTime = -1;
            if (!animate)
            {
                // The animated draw leaves the background in the empty state, so the drawable
                // state is rebuilt from the view's real state once the pulse stops.
                refreshDrawableState();
            }
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        // While animating, only the background is painted here; super.draw is not called, so
        // children are not drawn by this method.
        if (animating)
        {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            Drawable d = getBackground();
            if (d != null)
            {
                final long animationCycle = 1600;
                int alpha = 255;
                if (animationStartTime == -1)
                {
                    animationStartTime = currentTime;
                }
                // Elapsed time modulo 1600 gives the phase. At 0 ms sin is 0, so alpha is
                // (int)(127.5 + 0.5) = 128; at 400 ms it is 255; at 1200 ms it is 0.
                alpha = Math.min(255, (int) (255 * (Math.sin(2.0 * Math.PI * ((currentTime - animationStartTime)
                        % animationCycle) / animationCycle) + 1.0) / 2 + 0.5));
                d.setBounds(0, 0, getWidth(), getHeight());
                d.setState(View.PRESSED_ENABLED_STATE_SET);
                d.draw(canvas);// draw按下状态的背景色
                int layerCount = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha,
                        20);// 新建一个layer用于画淡出的效果
                d.setState(View.EMPTY_STATE_SET);
                d.draw(canvas);// draw没按下状态的背景色
                canvas.restoreToCount(layerCount);// 将layer合成到画布
                // Asking for another draw keeps the pulse moving; only setAnimating(false) ends
                // the loop.
                invalidate();
            }
        }
        else
        {
            super.draw(canvas);
        }
    }
}
