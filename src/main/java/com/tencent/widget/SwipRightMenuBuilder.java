/*
 * Base for builders of swipe-out row buttons, with menuCount item slots and one view stack per
 * view type. Subclasses decide which buttons a row has, then create, bind and lay out their views.
 * recycleMenuView detaches a button's view from its parent and pushes it onto its type's stack.
 * The slot array is shared by every row the builder serves, and pushes onto the stacks hold the
 * lock of the stacks array.
 */
package com.tencent.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

/**
 * Builds the buttons a list row shows when swiped left: up to menuCount per row, each of one of
 * the builder's view types; views of buttons a row no longer shows are kept per type for reuse.
 */
public abstract class SwipRightMenuBuilder
{
  /**
   * Slots per row; rightMenuItems has exactly this many entries.
   */
  protected final int menuCount;
  /**
   * Filled once, with no null entries; subclasses write each row's buttons into these same
   * objects.
   */
  protected final SwipRightMenuBuilder$SwipRightMenuItem[] rightMenuItems;
  /**
   * One stack per type, 0 to typeCount-1. A typeCount of 0 leaves no cache, so recycled views are
   * dropped.
   */
  protected final Stack<View>[] menuViewCaches;

  @SuppressWarnings("unchecked")
  public SwipRightMenuBuilder(int menuCount, int typeCount)
  {
    this.menuCount = menuCount;
    this.rightMenuItems = new SwipRightMenuBuilder$SwipRightMenuItem[menuCount];
    for (int i = 0; i < menuCount; i++) {
      this.rightMenuItems[i] = new SwipRightMenuBuilder$SwipRightMenuItem();
    }
    // Java cannot create a generic array directly, hence the raw array and the unchecked
    // suppression.
    this.menuViewCaches = new Stack[typeCount];
    for (int i = 0; i < typeCount; i++) {
      this.menuViewCaches[i] = new Stack<View>();
    }
  }

  /** The buttons the row at position shows: their ids and types, written into items. */
  public abstract void getRightMenuItems(int position, Object data, SwipRightMenuBuilder$SwipRightMenuItem[] items);

  public abstract View createRightMenuView(Context context, int menuType);

  /** Fills the button's view for the row and sets its size. */
  public abstract void bindRightMenuItem(int position, Object data, SwipRightMenuBuilder$SwipRightMenuItem item, View.OnClickListener listener);

  /** Lays the row's buttons into convertView; returns their total width. */
  public abstract int updateRightMenuView(Context context, View convertView, int position, Object data, SwipRightMenuBuilder$SwipItemBaseHolder holder, View.OnClickListener listener);

  /** Takes the button's view off its row and keeps it for the next button of its type. */
  public void recycleMenuView(SwipRightMenuBuilder$SwipRightMenuItem item)
  {
    View view = item.menuView;
    if (view == null) {
      return;
    }
    // A view still in a row is removed first, because a view can have only one parent.
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup)view.getParent()).removeView(view);
    }
    // Types outside 0 to typeCount-1, including the default -1, are detached but not cached.
    if (item.menuType >= 0 && item.menuType < this.menuViewCaches.length) {
      synchronized (this.menuViewCaches)
      {
        this.menuViewCaches[item.menuType].push(view);
      }
    }
    // Cleared in every case, so the item no longer points at a view that may be reused elsewhere.
    item.menuView = null;
  }
}
