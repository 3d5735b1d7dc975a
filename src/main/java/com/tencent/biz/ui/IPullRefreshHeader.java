/*
 * Declares what a pull-to-refresh header supplies: its View, the last refresh time, tip text, pull
 * distance, refresh and refreshing times, a reset, background colour, resource or drawable, and
 * five text colours.
 */
package com.tencent.biz.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract interface IPullRefreshHeader
{
  public abstract long getLastRefreshTime();

  public abstract View getHeaderView();

  public abstract void setTipText(int paramInt, String paramString);

  public abstract void setPullDistance(long paramLong);

  public abstract void setRefreshTime(long paramLong);

  public abstract void setRefreshingTime(long paramLong);

  public abstract void reset();

  public abstract void setHeaderBgColor(int paramInt);

  public abstract void setHeaderBgRes(int paramInt);

  public abstract void setHeaderBgDrawable(Drawable paramDrawable);

  public abstract void setTextColor(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);
}
