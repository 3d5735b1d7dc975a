/*
 * Watches the template's text field and, after every edit, calls its style and measure accessors;
 * the other two watcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qq.im.capture.textmode.SpecialTemplate3;

/** Styles SpecialTemplate3's blocks over the text again and measures it after each change. */
public class BlockStyleTextWatcher implements TextWatcher
{
  private final SpecialTemplate3 template;

  public BlockStyleTextWatcher(SpecialTemplate3 template)
  {
    this.template = template;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // Styling runs before measuring so that the measured layout reflects the text's new style.
    SpecialTemplate3.accessApplyTextStyle(template);
    SpecialTemplate3.accessMeasureLayout(template);
  }
}
