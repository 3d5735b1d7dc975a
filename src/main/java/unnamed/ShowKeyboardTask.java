/*
 * Focus is requested first so the keyboard attaches to this field. The keyboard is then asked for
 * with SHOW_IMPLICIT, a request the system may choose to ignore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Focuses a field and shows the soft keyboard for it. */
public class ShowKeyboardTask implements Runnable
{
  private final Activity activity;
  private final EditText editText;

  public ShowKeyboardTask(Activity activity, EditText editText)
  {
    this.activity = activity;
    this.editText = editText;
  }

  public void run()
  {
    this.editText.requestFocus();
    InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // getSystemService can return null; then only the focus changes and no keyboard is asked for.
    if (imm != null) {
      imm.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
