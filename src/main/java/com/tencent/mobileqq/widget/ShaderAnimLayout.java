/*
 * RelativeLayout that shows or hides its children with a horizontal clip. On every draw,
 * dispatchDraw clips to the right-hand clipFraction of the width. slideAnimation, built on this
 * layout, runs for 200 ms with a linear interpolator. show and hideAnimated start it; only
 * hideAnimated attaches hideListener, and it also sets hiding. showImmediately and hideImmediately
 * skip the animation and set the visibility and clipFraction directly.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.util.ReflectionUtil;

import unnamed.ClipSlideAnimation;
import unnamed.ClipSlideListener;

/**
 *  以裁剪动画显示/隐藏的布局
 *
 */
public class ShaderAnimLayout extends RelativeLayout {

    /**
     * 1 shows the full width and 0 shows nothing. Example: at width 400 and 0.25, only x from 300
     * to 400 is drawn.
     */
    public float clipFraction = 0f;        // the fraction of the
                                        // width that is shown
    public boolean hiding = false;        // should  layout finally
                                        // hide

    private boolean initialized;
    /**
     * Both the animation and the listener are built with a reference to this layout.
     */
    private Animation slideAnimation = new ClipSlideAnimation(this);
    private Path clipPath = new Path();
    private Animation.AnimationListener hideListener = new ClipSlideListener(this);
    
    public ShaderAnimLayout(Context context) {
        super(context);
        initAnimation();
    }
    
    public ShaderAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }
    
    public ShaderAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }
    
    /**
     * initialized stops the duration and interpolator from being set more than once.
     */
    private void initAnimation() {
        // init animation
        if (!initialized) {
            slideAnimation.setDuration(200);
            slideAnimation.setInterpolator(new LinearInterpolator());
            initialized = true;
        }
    }
    
    /**
     * Does nothing when already visible. Removing the listener keeps an earlier hide listener from
     * firing at the end of this reveal.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            hiding = false;
            slideAnimation.setAnimationListener(null);
            clearAnimation();
            setVisibility(VISIBLE);
            startAnimation(slideAnimation);
        }
    }

    public void showImmediately() {
        clearAnimation();
        slideAnimation.setAnimationListener(null);
        hiding = false;
        setVisibility(VISIBLE);
        clipFraction = 1f;
    }

    public void hideImmediately() {
        clearAnimation();
        slideAnimation.setAnimationListener(null);
        hiding = true;
        setVisibility(GONE);
        clipFraction = 0f;
    }
    /**
     * Does nothing unless visible; hideListener is attached for the end of this animation.
     */
    public void hideAnimated() {
        if (getVisibility() == View.VISIBLE) {
 
            hiding = true;
            clearAnimation();
            slideAnimation.setAnimationListener(hideListener);
            startAnimation(slideAnimation);
            
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        
        clipPath.reset();
        clipPath.addRect(getWidth() * (1-clipFraction), 0, getWidth(), getBottom(), Path.Direction.CW);
        
        try {
            // If clipping throws, the view switches to a software layer so later frames can clip;
            // this frame draws without the clip.
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
        }
        catch (Exception e) {
            ReflectionUtil.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);
        }
        super.dispatchDraw(canvas);
    }  


    public void setGone()
    {
        this.setVisibility(View.GONE);
    }


}
