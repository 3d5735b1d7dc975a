/*
 * Click handler that dismisses the one dialog it was created with, whichever view is clicked; it
 * keeps a reference to that dialog for as long as the listener lives.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tencent.mobileqq.activity.main.MainAssistDialogController;

/** The story time-limit notice's button closes it. */
public class TimeLimitDialogClickListener
  implements View.OnClickListener
{
  private final MainAssistDialogController controller;
  private final Dialog dialog;

  public TimeLimitDialogClickListener(MainAssistDialogController controller, Dialog dialog)
  {
    this.controller = controller;
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
