/*
 * A Runnable that closes the activity's progress dialog if it is on screen.
 */
package unnamed;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.widget.QQProgressDialog;

/** Closes the forgot-password screen's progress dialog. */
public class HideProgressTask
  implements Runnable
{
  private final QIMForgetPasswordActivity activity;

  public HideProgressTask(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    QQProgressDialog dialog = QIMForgetPasswordActivity.getProgressDialog(this.activity);
    // Checking isShowing makes a repeat run, or a run after the dialog closed, do nothing.
    if ((dialog != null) && (dialog.isShowing())) {
      dialog.dismiss();
    }
  }
}
