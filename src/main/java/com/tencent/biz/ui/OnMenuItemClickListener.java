/*
 * Single-method callback for menu taps that passes the item's url and type.
 */
package com.tencent.biz.ui;

/** Told when a menu item (of the bar or of a popup) is tapped: its url and action type. */
public interface OnMenuItemClickListener
{
  void onMenuItemClick(String url, int type);
}
