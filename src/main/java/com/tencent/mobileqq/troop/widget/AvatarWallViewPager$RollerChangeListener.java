/*
 * Page listener for the owner's looping pager: it moves the selected dot to match the page, and
 * once scrolling stops on a wrap-around copy it jumps without animation to the matching real page.
 */
package com.tencent.mobileqq.troop.widget;

import android.support.v4.view.ViewPager;

public class AvatarWallViewPager$RollerChangeListener extends ViewPager.SimpleOnPageChangeListener
{

    final AvatarWallViewPager owner;
    int lastDot;

    @Override
    public void onPageSelected(int i)
    {
        // With three avatars and a count of 5, page 0 maps to 3 and dot 2, and page 4 maps to 1
        // and dot 0.
        int j = owner.pagerAdapter.getCount();
        // the first and last pages are wrap-around copies
        if(i == 0)
            i = j - 2;
        else
        if(i == j - 1)
            i = 1;
        int k = i - 1;
        if(k >= 0 && owner.dots.length > k)
        {
            if(lastDot >= 0 && owner.dots.length > lastDot)
                owner.dots[lastDot].setBackgroundDrawable(owner.dotNormal);
            owner.dots[k].setBackgroundDrawable(owner.dotSelected);
            lastDot = k;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        // Scroll state 0 is idle; the owner only turns a touch into a click while idle.
        owner.scrollIdle = i == 0;
        if(!owner.scrollIdle)
            return;
        int j = owner.rollPager.getCurrentItem();
        owner.currentIndex = j;
        int k = owner.pagerAdapter.getCount();
        if(k > 1)
        {
            // At the first or last real page, the real page at the other end is instantiated.
            if(j == 1)
                owner.pagerAdapter.instantiateItem(null, k - 2);
            else
            if(j == k - 2)
                owner.pagerAdapter.instantiateItem(null, 1);
            int l;
            if(j == 0)
                l = k - 2;
            else
            if(j == k - 1)
                l = 1;
            else
                l = j;
            // With a count of 5, settling on page 4 jumps to 1 and page 0 jumps to 3.
            if(j != l)
            {
                owner.currentIndex = l;
                owner.rollPager.setCurrentItem(l, false);
            }
        }
    }

    protected AvatarWallViewPager$RollerChangeListener(AvatarWallViewPager avatarwallviewpager)
    {
        super();
        owner = avatarwallviewpager;
        // Starts at dot 0, the dot startRoll marks selected.
        lastDot = 0;
    }
}
