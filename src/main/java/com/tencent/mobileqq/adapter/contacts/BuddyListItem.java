/*
 * Abstract base for a buddy-list row. It only holds the app, context and entity given at
 * construction, and these final fields never change. Subclasses build the row view and describe
 * its swipe menu through the id arrays and setMenuItems.
 */
package com.tencent.mobileqq.adapter.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.widget.SwipRightMenuBuilder$SwipRightMenuItem;

/** One item of the contacts' buddy list: an entity, the row it makes and its swipe menu. */
public abstract class BuddyListItem
{
  protected final QQAppInterface app;
  protected final Context context;
  protected final Entity entity;
  /** The row's view type. */
  public int type;

  public BuddyListItem(QQAppInterface app, Context context, Entity entity)
  {
    this.app = app;
    this.context = context;
    this.entity = entity;
  }

  /**
   * Returns the row for this item at the given list positions. The caller passes in the click
   * listener the row's views should use.
   */
  public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent, View.OnClickListener listener);

  /** The ids of the row's swipe-menu buttons. */
  protected abstract int[] getIds();

  protected abstract int[] getGroupIds();

  protected abstract int[] getChildIds();

  /** Sets the id and type of each swipe-menu item of the row at position. */
  protected abstract void setMenuItems(int position, SwipRightMenuBuilder$SwipRightMenuItem[] items);
}
