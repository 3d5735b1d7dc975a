/*
 * Callback receiving the tapped item object itself, after the popup has closed.
 */
package com.tencent.widget;

/** Gets the entry the user tapped. */
public interface PopupMenuDialog$OnClickActionListener
{
  void onClickAction(PopupMenuDialog$MenuItem item);
}
