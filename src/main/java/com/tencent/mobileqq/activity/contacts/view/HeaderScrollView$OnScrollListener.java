/*
 * Callback that receives the header container's clamped scroll position and its maximum scroll
 * range.
 */
package com.tencent.mobileqq.activity.contacts.view;

public interface HeaderScrollView$OnScrollListener
{
  public abstract void onScrolled(int y, int range);
}
