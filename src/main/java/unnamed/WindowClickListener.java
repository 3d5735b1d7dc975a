/*
 * Click listener that forwards every tap, with the tapped view, to the window's static
 * dispatchViewClick, so one handler can serve every view it is set on.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.aio.presence.PresenceNotificationWindow;

/** A tap on the presence popup. */
public class WindowClickListener
  implements View.OnClickListener
{
  private final PresenceNotificationWindow window;

  public WindowClickListener(PresenceNotificationWindow window)
  {
    this.window = window;
  }

  public void onClick(View view)
  {
    PresenceNotificationWindow.dispatchViewClick(this.window, view);
  }
}
