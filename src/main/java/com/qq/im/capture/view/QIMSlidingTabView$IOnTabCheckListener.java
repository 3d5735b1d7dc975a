/*
 * One callback, given the zero-based index of the tab the user tapped.
 */
package com.qq.im.capture.view;

/** Hears the tab the user checked in a QIMSlidingTabView. */
public interface QIMSlidingTabView$IOnTabCheckListener
{
  void selectTab(int index);
}
