/*
 * Receives pager scroll events forwarded by MagicIndicator, plus attach and detach notifications.
 */
package com.qq.im.widget;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttached();

    void onDetached();
}
