/*
 * Keeps a bubble's menu entries in insertion order and exports them as an array.
 */
package com.tencent.mobileqq.utils.dialogutils;

import java.util.ArrayList;

/** The entries of a bubble's long-press menu, in the order added; an id is added once. */
public class QQCustomMenu
{
  private final ArrayList<QQCustomMenuItem> items = new ArrayList<QQCustomMenuItem>();

  public void add(int id, String title)
  {
    // A linear scan; when an id is added again, the call is ignored and the first title stays.
    for (QQCustomMenuItem item : this.items) {
      if (item.id == id) {
        return;
      }
    }
    this.items.add(new QQCustomMenuItem(id, title));
  }

  public QQCustomMenuItem[] toArray()
  {
    // Returns a new array, so later adds do not change arrays already returned.
    return this.items.toArray(new QQCustomMenuItem[this.items.size()]);
  }
}
