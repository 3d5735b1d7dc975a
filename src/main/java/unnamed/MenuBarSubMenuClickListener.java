/*
 * Works with MenuBarItemTouchListener, which sets the bar's expanded flag on finger down, and with
 * MenuBarPopupDismissListener, which resets the arrow. The bar tracks its single open popup in
 * popupMenu.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.ui.CustomMenuBar;
import com.tencent.biz.ui.PopupMenu;

/** A tap on a bar item with sub items: opens its popup above it, or folds it when it was open. */
public class MenuBarSubMenuClickListener implements View.OnClickListener
{
  private final CustomMenuBar bar;
  private final ImageView indicator;
  private final TextView textView;
  private final PopupMenu popupMenu;
  private final String parentName;
  private final int type;
  private final String title;

  public MenuBarSubMenuClickListener(CustomMenuBar bar, ImageView indicator, TextView textView, PopupMenu popupMenu, String parentName, int type, String title)
  {
    this.bar = bar;
    this.indicator = indicator;
    this.textView = textView;
    this.popupMenu = popupMenu;
    this.parentName = parentName;
    this.type = type;
    this.title = title;
  }

  public void onClick(View v)
  {
    // If the popup was open at finger down or is still showing, the click only folds it and clears
    // expanded, so a tap on an open item never reopens it.
    if (this.bar.expanded || this.popupMenu.popupWindow.isShowing())
    {
      this.bar.expanded = false;
      this.popupMenu.dismiss();
      return;
    }
    // Another item's popup is dismissed first, so at most one popup shows at a time.
    if (this.bar.popupMenu != null && this.bar.popupMenu != this.popupMenu) {
      this.bar.popupMenu.dismiss();
    }
    this.bar.popupMenu = this.popupMenu;
    this.bar.dismissed = false;
    // Arrow at 180 and selected text mark the open state; the dismiss listener sets both back.
    this.indicator.setRotation(180.0F);
    this.textView.setSelected(true);
    this.popupMenu.showAtView(v);
  }
}
