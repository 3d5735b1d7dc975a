/*
 * Callbacks VerticalPagerView asks, given the current page, whether a drag may change page.
 */
package com.tencent.biz.pubaccount.Advertisement.view;

public abstract interface VerticalPagerView$OnInterceptTouchListener
{
  public abstract boolean interceptNext(int paramInt);
  
  public abstract boolean interceptPrevious(int paramInt);
}
