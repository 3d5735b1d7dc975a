/*
 * Text watcher whose before and on-change hooks are empty; all of its work happens once an edit
 * has been applied.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qq.im.capture.textmode.SpecialTemplate1;

/** Puts the bold span of the masked template back over the text after each change. */
public class MaskTextWatcher implements TextWatcher
{
  private final SpecialTemplate1 template;

  public MaskTextWatcher(SpecialTemplate1 template)
  {
    this.template = template;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // Running after the change means the bold span also covers the characters this edit just
    // inserted.
    SpecialTemplate1.refreshBoldSpan(template);
  }
}
