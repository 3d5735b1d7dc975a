/*
 * A RelativeLayout around a HorizontalListView. The list's adapter calls back into createHolder
 * and bindHolder, which pass the calls on to the subclass with casts to D and H. initLayout must
 * run before the list exists; until then refreshList does nothing and listContainer is null. Items
 * are stored in this layout and changed through addItem, clear and selectItem, each of which may
 * refresh the whole list.
 */
package com.tencent.mobileqq.activity.aio.doodle.control;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.tencent.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConstructorMarker;
import unnamed.ListItemTag;
import unnamed.RDBaseListAdapter;

/**
 * A horizontal list of items (D) shown through holders (H) that the subclass creates and binds;
 * it keeps the items and their selection. Sizes are given in design pixels of a 750-wide screen
 * (scaleDesignSize turns them into dp of this screen).
 */
public abstract class RDBaseListLayout<D extends RDBaseItemData, H extends RDBaseViewHolder>
  extends RelativeLayout
{
  private final List<D> items = new ArrayList<D>();
  protected HorizontalListView listContainer;
  private RDBaseListAdapter adapter;

  public RDBaseListLayout(Context context)
  {
    super(context);
  }

  public RDBaseListLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public RDBaseListLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Gives static access to the live list, not a copy, so changes made through it show after the
   * next refresh.
   */
  public static List getItems(RDBaseListLayout layout)
  {
    return layout.items;
  }

  /** A size drawn on a 750-pixel-wide design, in dp of this screen. */
  public static float scaleDesignSize(float size)
  {
    // Uses the system's display metrics rather than this view's context. Example: a screen 1080 px
    // wide at density 3 is 360 dp, so a design size of 75 becomes 75 × 360 / 750 = 36.
    Resources res = Resources.getSystem();
    float widthDp = res.getDisplayMetrics().widthPixels / res.getDisplayMetrics().density;
    return size * widthDp / 750f;
  }

  public static float pxToSp(Context context, float px)
  {
    // Divides by scaledDensity, which includes the user's font scale.
    return px / context.getResources().getDisplayMetrics().scaledDensity;
  }

  /** Builds the list; with more than one row-type nothing else changes (one horizontal row). */
  protected void initLayout(int rows)
  {
    this.listContainer = new HorizontalListView(getContext());
    // A right padding the size of the footer, with clipping off, lets items scroll into that gap.
    this.listContainer.setPadding(0, 0, getFooterSize(), 0);
    this.listContainer.setClipToPadding(false);
    addView(this.listContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    this.adapter = new RDBaseListAdapter(this, (ConstructorMarker) null);
    this.listContainer.setAdapter(this.adapter);
    onInitView();
  }

  public abstract boolean onInitView();

  public abstract void release();

  public abstract void onItemBound(int position, D item);

  public abstract void bindViewHolder(int position, D item, H holder);

  public abstract H createViewHolder(int position, D item);

  public abstract int getFooterSize();

  public Object createHolder(int position, Object item)
  {
    return createViewHolder(position, (D) item);
  }

  public void bindHolder(int position, Object item, Object holder)
  {
    bindViewHolder(position, (D) item, (H) holder);
    // onItemBound runs after the holder is bound, on every bind.
    onItemBound(position, (D) item);
  }

  public int getCount()
  {
    return this.items.size();
  }

  /** The item at the position, or null outside the list. */
  public D getItem(int position)
  {
    if ((position < 0) || (position >= this.items.size())) {
      return null;
    }
    return this.items.get(position);
  }

  /** The position of the item a view (or one of its children) shows, -1 if none. */
  public int getPosition(View view)
  {
    // Walks up through the parents; getParent can reach something that is not a View, which ends
    // the loop.
    for (Object v = view; v instanceof View; v = ((View) v).getParent())
    {
      Object tag = ((View) v).getTag();
      if (tag instanceof ListItemTag) {
        return ((ListItemTag) tag).position;
      }
      // Stops at this layout so the tags of outer views are never read.
      if (v == this) {
        break;
      }
    }
    return -1;
  }

  public void addItem(D item, boolean refresh)
  {
    this.items.add(item);
    if (refresh) {
      refreshList();
    }
  }

  public void clear(boolean refresh)
  {
    this.items.clear();
    if (refresh) {
      refreshList();
    }
  }

  /** Selects the item; unless multi, the others are unselected. */
  public void selectItem(int position, boolean multi)
  {
    D item = getItem(position);
    // An out-of-range position changes nothing and skips the refresh.
    if (item == null) {
      return;
    }
    if (!multi) {
      for (D other : this.items) {
        other.setSelected(false);
      }
    }
    item.setSelected(true);
    refreshList();
  }

  public void refreshItem(int position)
  {
    refreshList();
  }

  public void refreshList()
  {
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }
}
