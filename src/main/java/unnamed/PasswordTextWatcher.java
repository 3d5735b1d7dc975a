/*
 * Clears libsafeedit's password buffer whenever the field becomes empty after an edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.mqsafeedit.libsafeedit;

/** An emptied password field wipes the password buffer too. */
public class PasswordTextWatcher
  implements TextWatcher
{
  private final QIMForgetPasswordActivity activity;

  public PasswordTextWatcher(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // Only a length of exactly zero triggers it, so deleting some characters leaves the buffer as
    // it is; the before and on change callbacks do nothing.
    if (s.length() == 0) {
      libsafeedit.clearPassBuffer();
    }
  }
}
