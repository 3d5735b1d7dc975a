/*
 * Returning true from onCreateActionMode lets the selection mode start; false from
 * onPrepareActionMode reports no menu update, and false from onActionItemClicked leaves each item
 * to the field's default handling.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;

/** The bind screen's phone field keeps the standard text selection menu. */
public class PhoneNumActionModeCallback
  implements ActionMode.Callback
{
  private final BindPhoneNumActivity activity;

  public PhoneNumActionModeCallback(BindPhoneNumActivity activity)
  {
    this.activity = activity;
  }

  public boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    return true;
  }

  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    return false;
  }

  public boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    return false;
  }

  public void onDestroyActionMode(ActionMode mode) {}
}
