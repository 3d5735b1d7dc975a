/*
 * Plain holder for one swipe-menu button that the builder fills: id and type per row, size when
 * bound, view until recycled.
 */
package com.tencent.widget;

import android.view.View;

/**
 * One button of a row's swipe-out right menu: what it does (menuId), which kind of view shows it
 * (menuType, -1 for none), its size and the view.
 */
public class SwipRightMenuBuilder$SwipRightMenuItem
{
  public int menuId = -1;
  /**
   * Index into the builder's view caches; -1, or any value outside them, is never cached.
   */
  public int menuType = -1;
  public int menuWidth;
  public int menuHeight;
  public View menuView;
}
