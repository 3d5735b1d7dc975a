/*
 * Runs from the bind dialog's negative button. onClick ignores which and dismisses the dialog
 * passed in, nothing more.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.main.MainAssistDialogController;

/** "Later" in the bind dialog closes it. */
public class MobileBindCancelListener
  implements DialogInterface.OnClickListener
{
  private final MainAssistDialogController controller;

  public MobileBindCancelListener(MainAssistDialogController controller)
  {
    this.controller = controller;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
