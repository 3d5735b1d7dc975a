/*
 * Scroller that ignores requested durations and always scrolls for the owner's scrollDuration,
 * installed into the owner's ViewPager by replacing its private mScroller field through
 * reflection.
 */
package com.tencent.mobileqq.troop.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class AvatarWallViewPager$RollScroller extends Scroller
{

    final AvatarWallViewPager pager;

    @Override
    public void startScroll(int i, int j, int k, int l)
    {
        // Both overloads read scrollDuration at each call, so changing it affects the next page
        // change.
        super.startScroll(i, j, k, l, pager.scrollDuration);
    }

    @Override
    public void startScroll(int i, int j, int k, int l, int duration)
    {
        super.startScroll(i, j, k, l, pager.scrollDuration);
    }

    // replaces the ViewPager's private scroller so page changes use scrollDuration
    public void injectScroller()
    {
        try
        {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager.rollPager, this);
            field.setAccessible(false);
        }
        catch(Exception exception)
        {
            // On any reflection failure the trace is printed and the pager keeps its own scroller.
            exception.printStackTrace();
        }
    }

    public AvatarWallViewPager$RollScroller(AvatarWallViewPager avatarwallviewpager, Context context, Interpolator interpolator)
    {
        super(context, interpolator);
        pager = avatarwallviewpager;
    }
}
