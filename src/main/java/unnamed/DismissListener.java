/*
 * Removes every pending message 0 from the control's handler when the banner popup closes, so none
 * is delivered after it.
 */
package unnamed;

import android.widget.PopupWindow;

import com.qq.im.video.widget.InviteAlertControl;

/** The invite banner closed (timer, tap or outside): its pending timer goes. */
public class DismissListener
  implements PopupWindow.OnDismissListener
{
  private final InviteAlertControl control;

  public DismissListener(InviteAlertControl control)
  {
    this.control = control;
  }

  @Override
  public void onDismiss()
  {
    this.control.handler.removeMessages(0);
  }
}
