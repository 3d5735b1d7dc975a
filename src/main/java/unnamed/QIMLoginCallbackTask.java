/*
 * A Runnable that initialises the login manager singleton with the app, then requests the first
 * sign-in state with itself as the callback. The manager later calls onFirstLoginResult, which
 * turns the boolean into the caller's onSuccess or onFailure.
 */
package unnamed;

import android.app.Activity;

import com.qq.im.QIMLoginManager;
import com.qq.im.QIMLoginManager$Callback;
import com.qq.im.QIMLoginManager$OnFirstLoginCallback;
import com.tencent.mobileqq.app.QQAppInterface;

/** Asks the first sign-in state and tells the callback: success for a first sign-in, failure otherwise. */
public class QIMLoginCallbackTask
  implements Runnable, QIMLoginManager$OnFirstLoginCallback
{
  private final QQAppInterface app;
  private final Activity activity;
  private final QIMLoginManager$Callback callback;
  private final int type;

  public QIMLoginCallbackTask(QQAppInterface app, Activity activity, QIMLoginManager$Callback callback, int type)
  {
    this.app = app;
    this.activity = activity;
    this.callback = callback;
    this.type = type;
  }

  public void run()
  {
    QIMLoginManager manager = QIMLoginManager.getInstance();
    // The manager is initialised with this app before the request, the same order QIMLoginTask
    // uses.
    manager.init(this.app);
    manager.getQimFirstLogin(this.app, this);
  }

  public void onFirstLoginResult(boolean isFirstLogin)
  {
    // With a null callback the result is dropped, although the request has still been sent.
    if (this.callback == null) {
      return;
    }
    if (isFirstLogin) {
      this.callback.onSuccess();
    } else {
      this.callback.onFailure();
    }
  }
}
