/*
 * Action mode callback that lets text selection mode open with its menu unchanged.
 * onCreateActionMode returns true without touching the menu, and the other methods change nothing.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** The forgot-password screen's phone field keeps the standard text selection menu. */
public class SelectionActionCallback
  implements ActionMode.Callback
{
  private final QIMForgetPasswordActivity activity;

  public SelectionActionCallback(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    return true;
  }

  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    // Returning false reports that the menu was not updated.
    return false;
  }

  public boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    // Returning false leaves every tapped item, such as copy or paste, to the default handling.
    return false;
  }

  public void onDestroyActionMode(ActionMode mode) {}
}
