/*
 * Text watcher that passes the whole edited text to the template's updateTextLayout after every
 * change; the other two hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qq.im.capture.textmode.DefaultCaptureTextTemplate;

/** Lays the default template's text out again after each change. */
public class TemplateTextWatcher implements TextWatcher
{
  private final DefaultCaptureTextTemplate template;

  public TemplateTextWatcher(DefaultCaptureTextTemplate template)
  {
    this.template = template;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // toString gives the Editable's current content as a String rather than the live buffer.
    template.updateTextLayout(s.toString());
  }
}
