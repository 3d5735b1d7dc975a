/*
 * Supplies SwipRightMenuBuilder with text buttons. createRightMenuView makes a centred, white-text
 * TextView from per-type resources. bindRightMenuItem sizes the button and attaches the row data
 * and click listener. Every per-type array is indexed by menuType.
 */
package com.tencent.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Right-menu buttons that are plain texts: for each view type its width, text, view id and
 * background; every button is height tall.
 */
public abstract class SwipTextViewMenuBuilder
  extends SwipRightMenuBuilder
{
  /**
   * Each per-type array must hold an entry for every type used; otherwise the lookups throw
   * ArrayIndexOutOfBoundsException.
   */
  protected final int[] menuWidths;
  protected final int menuHeight;
  /**
   * String resource ids, passed to setText(int).
   */
  protected final int[] menuTexts;
  protected final int[] menuIds;
  protected final int[] menuBackgrounds;

  public SwipTextViewMenuBuilder(int count, int typeCount, int[] widths, int height, int[] texts, int[] ids, int[] backgrounds)
  {
    super(count, typeCount);
    this.menuWidths = widths;
    this.menuHeight = height;
    this.menuTexts = texts;
    this.menuIds = ids;
    this.menuBackgrounds = backgrounds;
  }

  @Override
  public View createRightMenuView(Context context, int menuType)
  {
    TextView view = new TextView(context);
    // The view id comes from menuIds, so one click listener can tell buttons apart by getId().
    view.setId(this.menuIds[menuType]);
    view.setText(this.menuTexts[menuType]);
    view.setBackgroundResource(this.menuBackgrounds[menuType]);
    view.setTextColor(0xFFFFFFFF);
    view.setGravity(Gravity.CENTER);
    return view;
  }

  /** The button's view tells its row (tag) and answers taps with listener. */
  @Override
  public void bindRightMenuItem(int position, Object data, SwipRightMenuBuilder$SwipRightMenuItem item, View.OnClickListener listener)
  {
    // Width comes from the button's type; item.menuView must already be set, or the calls below
    // throw.
    item.menuWidth = this.menuWidths[item.menuType];
    item.menuHeight = this.menuHeight;
    // The row's data travels on the view as its tag, so a shared listener can find which row was
    // tapped.
    item.menuView.setTag(data);
    item.menuView.setOnClickListener(listener);
  }
}
