/*
 * Runnable that creates the activity's progress dialog on first use, sized with the title bar
 * height, and keeps it on the activity. Each run sets the message and shows that same dialog.
 */
package unnamed;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.qim.R;

/** Shows the forgot-password screen's progress dialog while the new password is sent. */
public class ShowProgressTask
  implements Runnable
{
  private final QIMForgetPasswordActivity activity;

  public ShowProgressTask(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // Nothing is shown once the activity is finishing.
    if (this.activity.isFinishing()) {
      return;
    }
    QQProgressDialog dialog = QIMForgetPasswordActivity.getProgressDialog(this.activity);
    if (dialog == null) {
      // setProgressDialog returns the dialog it stores, so later runs reuse this instance instead
      // of creating another.
      dialog = QIMForgetPasswordActivity.setProgressDialog(this.activity, new QQProgressDialog(this.activity, this.activity.getTitleBarHeight()));
    }
    dialog.setMessage(R.string.setting_password);
    dialog.show();
  }
}
