/*
 * Wraps window.show in a Runnable. A RuntimeException thrown by show is logged under the
 * "PresenceManager" tag and not rethrown, so a failed popup does not crash the thread that runs
 * the task.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.presence.PresenceManager;
import com.tencent.mobileqq.activity.aio.presence.PresenceNotificationWindow;
import com.tencent.qphone.base.util.QLog;

/** Shows a presence popup on the UI thread; a window whose activity is gone is not shown. */
public class PresenceWindowRunnable
  implements Runnable
{
  private final PresenceManager manager;
  private final PresenceNotificationWindow window;

  public PresenceWindowRunnable(PresenceManager manager, PresenceNotificationWindow window)
  {
    this.manager = manager;
    this.window = window;
  }

  public void run()
  {
    try
    {
      this.window.show();
    }
    catch (RuntimeException e)
    {
      QLog.e("PresenceManager", 1, "showWindow: failed. ", e);
    }
  }
}
