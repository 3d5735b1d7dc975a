/*
 * Messages run on the looper passed in. Only what 0 acts; any other message is ignored, and
 * closing goes through the control's dismiss.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.im.video.widget.InviteAlertControl;

/** The invite banner's timer: message 0 closes the banner once its time is up. */
public class AlertHandler
  extends Handler
{
  private final InviteAlertControl control;

  public AlertHandler(InviteAlertControl control, Looper looper)
  {
    super(looper);
    this.control = control;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == 0) {
      this.control.dismiss();
    }
  }
}
