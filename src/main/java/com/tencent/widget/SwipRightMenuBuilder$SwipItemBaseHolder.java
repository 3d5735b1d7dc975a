/*
 * Row holder base that carries the buttons of one row's swipe menu.
 */
package com.tencent.widget;

/**
 * A row holder that carries the row's right-menu buttons.
 */
public class SwipRightMenuBuilder$SwipItemBaseHolder
{
  public SwipRightMenuBuilder$SwipRightMenuItem[] menuItems;
}
