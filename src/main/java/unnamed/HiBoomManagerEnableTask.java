/*
 * Runnable whose only action is to set the stored HiBoom manager enabled when it is run.
 */
package unnamed;

import com.tencent.mobileqq.hiboom.HiBoomManager;

public class HiBoomManagerEnableTask
  implements Runnable
{
  final HiBoomManager manager;
  
  public HiBoomManagerEnableTask(HiBoomManager paramHiBoomManager)
  {
    this.manager = paramHiBoomManager;
  }
  
  @Override
  public void run()
  {
    this.manager.setEnabled(true);
  }
}
