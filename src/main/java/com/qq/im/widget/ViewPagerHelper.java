/*
 * Connects an indicator to a pager by passing the pager, through its a method, a listener that
 * wraps the indicator.
 */
package com.qq.im.widget;

import com.tencent.biz.qqstory.storyHome.discover.ShareDiscoverViewPager;

import unnamed.PagerIndicatorListener;

public class ViewPagerHelper {

    public static void bindIndicator(MagicIndicator magicIndicator, ShareDiscoverViewPager viewPager) {
        viewPager.a(new PagerIndicatorListener(magicIndicator));
    }
}
