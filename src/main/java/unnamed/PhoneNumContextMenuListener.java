/*
 * Clears every item from the context menu being built, so the field's long-press menu has nothing
 * to show.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;

/** Before text selection menus (API 11), the bind screen's phone field has no context menu. */
public class PhoneNumContextMenuListener
  implements View.OnCreateContextMenuListener
{
  private final BindPhoneNumActivity activity;

  public PhoneNumContextMenuListener(BindPhoneNumActivity activity)
  {
    this.activity = activity;
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    menu.clear();
  }
}
