/*
 * A click listener that holds the controller and the dialog, and on a click only dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tencent.mobileqq.activity.main.MainAssistDialogController;

/** The close button of the new-user invite closes it. */
public class InviteDialogCloseListener
  implements View.OnClickListener
{
  private final MainAssistDialogController controller;
  private final Dialog dialog;

  public InviteDialogCloseListener(MainAssistDialogController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    // dismiss rather than cancel, so the dialog's cancel listeners are not run.
    this.dialog.dismiss();
  }
}
