/*
 * Context menu listener that clears every item as the menu is created, so a long press on the view
 * it is attached to shows an empty menu.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** Before text selection menus (API 11), the phone field's context menu is emptied. */
public class ContextMenuListener
  implements View.OnCreateContextMenuListener
{
  private final QIMForgetPasswordActivity activity;

  public ContextMenuListener(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    menu.clear();
  }
}
