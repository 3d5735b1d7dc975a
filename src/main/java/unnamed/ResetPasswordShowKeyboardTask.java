/*
 * Runnable that opens the soft keyboard on whichever view has focus in the activity's window at
 * run time, not at the time it was posted.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** Opens the keyboard on the focused field of the forgot-password screen once it is laid out. */
public class ResetPasswordShowKeyboardTask
  implements Runnable
{
  private final QIMForgetPasswordActivity activity;

  public ResetPasswordShowKeyboardTask(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // A finishing activity is skipped, so a late post does not open the keyboard over a closing
    // screen.
    if (this.activity.isFinishing()) {
      return;
    }
    View focused = this.activity.getWindow().getDecorView().findFocus();
    // With no focused view, no keyboard request is made.
    if (focused != null) {
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, 0);
    }
  }
}
