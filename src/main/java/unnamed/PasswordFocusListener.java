/*
 * Asks the input method manager to show the soft keyboard for the field as soon as it gains focus,
 * with no flags; losing focus does nothing, so the keyboard is not hidden here.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** The password field takes the keyboard when it gets the focus. */
public class PasswordFocusListener
  implements View.OnFocusChangeListener
{
  private final QIMForgetPasswordActivity activity;

  public PasswordFocusListener(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus) {
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
    }
  }
}
