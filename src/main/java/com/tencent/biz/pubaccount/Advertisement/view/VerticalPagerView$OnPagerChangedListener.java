/*
 * Callbacks VerticalPagerView fires when a drag starts or stops moving pages, and once a new page
 * has settled.
 */
package com.tencent.biz.pubaccount.Advertisement.view;

import android.view.View;

public abstract interface VerticalPagerView$OnPagerChangedListener
{
  public abstract void onScrollStateChanged(boolean paramBoolean, int paramInt);
  
  public abstract void onPageChanged(VerticalPagerView paramVerticalPagerView, View paramView, int paramInt);
}
