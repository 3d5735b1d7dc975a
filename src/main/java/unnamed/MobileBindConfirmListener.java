/*
 * Dialog button listener that dismisses the dialog and then launches BindPhoneNumActivity from the
 * controller's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.main.MainAssistDialogController;
import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;

/** "Bind" in the bind dialog opens the bind screen. */
public class MobileBindConfirmListener
  implements DialogInterface.OnClickListener
{
  private final MainAssistDialogController controller;

  public MobileBindConfirmListener(MainAssistDialogController controller)
  {
    this.controller = controller;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Dismissing first keeps the dialog from staying on the activity while the bind screen starts.
    dialog.dismiss();
    BindPhoneNumActivity.launch(MainAssistDialogController.accessActivity(this.controller));
  }
}
