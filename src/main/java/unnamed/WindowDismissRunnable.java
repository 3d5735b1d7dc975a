/*
 * Runnable that only calls dismiss on the window it was built with; posting it with a delay gives
 * the popup a timed close.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.presence.PresenceNotificationWindow;

/** Closes the presence popup when its time is up. */
public class WindowDismissRunnable
  implements Runnable
{
  private final PresenceNotificationWindow window;

  public WindowDismissRunnable(PresenceNotificationWindow window)
  {
    this.window = window;
  }

  public void run()
  {
    this.window.dismiss();
  }
}
