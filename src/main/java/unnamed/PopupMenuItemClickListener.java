/*
 * One instance is bound per menu item view and carries that item's url and type. A click forwards
 * them to the popup's item listener, if one is set, and then dismisses the popup.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.ui.PopupMenu;

/** A tap on a popup's item fires its url and type, and the popup folds. */
public class PopupMenuItemClickListener implements View.OnClickListener
{
  private final PopupMenu popupMenu;
  private final String url;
  private final int type;

  public PopupMenuItemClickListener(PopupMenu popupMenu, String url, int type)
  {
    this.popupMenu = popupMenu;
    this.url = url;
    this.type = type;
  }

  public void onClick(View v)
  {
    if (this.popupMenu.itemClickListener != null) {
      this.popupMenu.itemClickListener.onMenuItemClick(this.url, this.type);
    }
    // Dismissal runs even when no listener is set, so a tap always closes the menu.
    this.popupMenu.dismiss();
  }
}
