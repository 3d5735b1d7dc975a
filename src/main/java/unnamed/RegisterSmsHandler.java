/*
 * Handler that ignores message contents: any message delivered calls onComplete on the helper's
 * callback, if one is set.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.activity.registerGuideLogin.SendRegisterSMSHelper;

import mqq.os.MqqHandler;

/** The helper's handler on the app: a message to it means the code request is done and the callback is told. */
public class RegisterSmsHandler
  extends MqqHandler
{
  private final SendRegisterSMSHelper helper;

  public RegisterSmsHandler(SendRegisterSMSHelper helper)
  {
    // Using the main looper means onComplete always runs on the UI thread, whichever thread sent
    // the message.
    super(Looper.getMainLooper());
    this.helper = helper;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (this.helper.callback != null) {
      this.helper.callback.onComplete();
    }
  }
}
