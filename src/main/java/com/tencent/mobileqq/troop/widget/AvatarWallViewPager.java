/*
 * Carousel of avatar pages: a looping ViewPager under a translucent layer, with a row of page dots
 * in the bottom-right corner. Callers set an AvatarWallViewPagerAdapter and then call startRoll,
 * which builds one dot per avatar, shows the first real page at item 1 and schedules the next
 * roll, doing so only for two or more avatars. Each schedule posts one delayed message to
 * rollHandler after clearing pending ones; touch-down on the pager, stopRoll and detaching from
 * the window also clear them.
 */
package com.tencent.mobileqq.troop.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.troop.utils.TroopUtils;
import com.tencent.qphone.base.util.QLog;

import unnamed.AvatarWallRollHandler;

public class AvatarWallViewPager extends RelativeLayout
{

    /**
     * Filled by startRoll when there are two or more avatars.
     */
    protected View dots[];
    protected Drawable dotNormal;
    protected Drawable dotSelected;
    protected LinearLayout dotContainer;
    protected LinearLayout.LayoutParams dotParams;
    public AvatarWallViewPager$RollViewPager rollPager;
    protected Context context;
    protected boolean scrollIdle;
    /**
     * Duration in ms of every page scroll, enforced by RollScroller.
     */
    protected int scrollDuration;
    protected float downX;
    protected float downY;
    protected float lastX;
    protected float lastY;
    protected int touchSlop;
    /**
     * Delay in ms between automatic page changes.
     */
    public int rollInterval;
    public Handler rollHandler;
    /**
     * Adapter item shown, in pager positions where 1 is the first real page.
     */
    public int currentIndex;
    public AvatarWallViewPagerAdapter pagerAdapter;

    public AvatarWallViewPager(Context context)
    {
        this(context, null);
    }

    public AvatarWallViewPager(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        scrollIdle = true;
        scrollDuration = 500;
        rollInterval = 4000;
        // Bound to the main looper, so roll messages are handled on the UI thread.
        rollHandler = new AvatarWallRollHandler(this, Looper.getMainLooper());
        this.context = context;
        initViews();
    }

    protected void initViews()
    {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rollPager = new AvatarWallViewPager$RollViewPager(this, context);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added in order pager, overlay, dots, so the dots draw above the overlay and the overlay
        // above the pages.
        addView(rollPager, layoutparams);
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#33000000"));
        layoutparams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(view, layoutparams);
        layoutparams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutparams.rightMargin = UIUtils.dip2px(context, 12.0F);
        layoutparams.bottomMargin = UIUtils.dip2px(context, 11.0F);
        dotContainer = createDotContainer();
        dotContainer.setBackgroundColor(getResources().getColor(0x106000d));
        dotContainer.setGravity(Gravity.RIGHT);
        addView(dotContainer, layoutparams);
        // The scroller is injected after rollPager exists, since it replaces a field of that
        // pager.
        rollPager.setOnPageChangeListener(new AvatarWallViewPager$RollerChangeListener(this));
        (new AvatarWallViewPager$RollScroller(this, context, new LinearInterpolator())).injectScroller();
    }

    protected View createDot()
    {
        View view = new View(context);
        // The first call builds the 6dp size with 7dp left spacing and both tinted drawables,
        // which every dot then shares.
        if(dotParams == null)
        {
            int i = UIUtils.dip2px(context, 6F);
            dotParams = new LinearLayout.LayoutParams(i, i);
            LinearLayout.LayoutParams layoutparams = dotParams;
            int j = UIUtils.dip2px(context, 7F);
            layoutparams.leftMargin = j;
            dotNormal = TroopUtils.tintDrawable(getResources(), Color.parseColor("#80ffffff"), getResources().getDrawable(2130839757));
            dotSelected = TroopUtils.tintDrawable(getResources(), Color.parseColor("#ffffffff"), getResources().getDrawable(2130839757));
        }
        view.setLayoutParams(dotParams);
        view.setBackgroundDrawable(dotNormal);
        return view;
    }

    public void startRoll()
    {
        // Requires setAdapter first; a count of zero only logs and returns, leaving the existing
        // dots.
        int i = pagerAdapter.getAvatarCount();
        if(i == 0)
        {
            if(QLog.isColorLevel())
                QLog.d("AvatarWallViewPager", 2, "startRoll error, the count of avatars is 0...");
            return;
        }
        dotContainer.removeAllViews();
        if(i > 1)
        {
            dots = new View[i];
            for(int j = 0; j < i; j++)
            {
                dots[j] = createDot();
                dotContainer.addView(dots[j]);
            }

            dots[0].setBackgroundDrawable(dotSelected);
            // Item 1 is the first real avatar page; item 0 is the wrap-around copy.
            currentIndex = 1;
            rollPager.setCurrentItem(currentIndex, false);
            scheduleNextRoll();
        } else
        {
            // A single avatar gets no dots and no automatic rolling.
            cancelRoll();
        }
        if(QLog.isColorLevel())
            QLog.d("AvatarWallViewPager", 2, "startRoll is called successfully");
    }

    public void stopRoll()
    {
        cancelRoll();
    }

    protected LinearLayout createDotContainer()
    {
        return new LinearLayout(context);
    }

    public void setAdapter(AvatarWallViewPagerAdapter avatarwallviewpageradapter)
    {
        // A null adapter is ignored and the previous one stays.
        if(avatarwallviewpageradapter != null)
        {
            pagerAdapter = avatarwallviewpageradapter;
            rollPager.setAdapter(avatarwallviewpageradapter);
        }
    }

    protected void scheduleNextRoll()
    {
        // Clearing first keeps at most one roll pending, so repeated calls only push the next roll
        // back by rollInterval.
        rollHandler.removeCallbacksAndMessages(null);
        rollHandler.sendMessageDelayed(rollHandler.obtainMessage(), rollInterval);
    }

    protected void cancelRoll()
    {
        rollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Drops pending roll messages so none fire after the view leaves the window.
        if(rollHandler != null)
            rollHandler.removeCallbacksAndMessages(null);
    }
}
