/*
 * Runnable that scans a received message body for the first standalone run of digits. When one is
 * found, it is stored on the activity with setSavedCode and then written into the SMS code field.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** A text message that carries a code (4 to 8 digits) fills the code field of the forgot-password screen. */
public class ShowMessageTask
  implements Runnable
{
  /**
   * The lookarounds forbid a digit right before or after the run. "code 482913." yields 482913,
   * while a ten-digit run yields nothing, since every 4-to-8-digit window in it touches another
   * digit.
   */
  private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");
  private final QIMForgetPasswordActivity activity;
  private final String sender;
  private final String body;

  public ShowMessageTask(QIMForgetPasswordActivity activity, String sender, String body)
  {
    this.activity = activity;
    this.sender = sender;
    this.body = body;
  }

  public void run()
  {
    // A null body ends the task with nothing changed.
    if (this.body == null) {
      return;
    }
    Matcher m = CODE.matcher(this.body);
    // Only the first match is used; later numbers in the same message are ignored.
    if (m.find())
    {
      QIMForgetPasswordActivity.setSavedCode(this.activity, m.group(1));
      QIMForgetPasswordActivity.getSmsCodeEditText(this.activity).setText(m.group(1));
    }
  }
}
