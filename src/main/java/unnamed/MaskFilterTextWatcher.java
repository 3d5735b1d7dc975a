/*
 * Text watcher that does its only work after an edit; the before and on-change hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qq.im.capture.textmode.SpecialTemplate2;

/** Lays the bold and glow spans of SpecialTemplate2 over the text again after each change. */
public class MaskFilterTextWatcher implements TextWatcher
{
  private final SpecialTemplate2 template;

  public MaskFilterTextWatcher(SpecialTemplate2 template)
  {
    this.template = template;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // Refreshing in afterTextChanged sees the final Editable, so text inserted by this change is
    // covered by the spans as well.
    SpecialTemplate2.refreshSpans(template);
  }
}
