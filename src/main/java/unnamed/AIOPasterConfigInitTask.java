/*
 * A Runnable that calls refresh on the manager it was given at construction, on whichever thread
 * executes it.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.paster.AIOPasterConfigManager;

/** Reads the sticker config off the UI thread when the manager starts. */
public class AIOPasterConfigInitTask
  implements Runnable
{
  private final AIOPasterConfigManager manager;

  public AIOPasterConfigInitTask(AIOPasterConfigManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    this.manager.refresh();
  }
}
