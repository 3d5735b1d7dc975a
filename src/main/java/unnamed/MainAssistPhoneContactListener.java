/*
 * Phone contact listener that reacts only to state changes; the update, code and time callbacks
 * are empty. Each change goes through the controller's tryShowMobileBindDialog, and the state
 * value itself is not read.
 */
package unnamed;

import com.tencent.mobileqq.activity.main.MainAssistDialogController;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;

/** A change of the account's phone bind state tries the bind dialog again (it shows only while unbound). */
public class MainAssistPhoneContactListener
  implements PhoneContactManager$IPhoneContactListener
{
  private final MainAssistDialogController controller;

  public MainAssistPhoneContactListener(MainAssistDialogController controller)
  {
    this.controller = controller;
  }

  public void onStateChanged(int state)
  {
    // A finishing activity is skipped, so no dialog is attempted on a window that is going away.
    if (!MainAssistDialogController.accessActivity(this.controller).isFinishing()) {
      MainAssistDialogController.accessTryShowMobileBindDialog(this.controller);
    }
  }

  public void onUpdateFinished(boolean isSuccess, int count) {}

  public void onCodeReceived(int code) {}

  public void onTimeUpdated(long timestamp) {}
}
