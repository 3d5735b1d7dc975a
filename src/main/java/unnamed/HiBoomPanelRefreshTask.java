/*
 * Runnable that sets the stored HiBoom manager enabled when run. It also keeps a reference to the
 * panel it was created for.
 */
package unnamed;

import com.tencent.mobileqq.hiboom.HiBoomManager;
import com.tencent.mobileqq.hiboom.HiBoomPanelView;

public class HiBoomPanelRefreshTask
  implements Runnable
{
  final HiBoomPanelView panel;
  final HiBoomManager manager;
  
  public HiBoomPanelRefreshTask(HiBoomPanelView paramHiBoomPanelView, HiBoomManager paramHiBoomManager)
  {
    this.panel = paramHiBoomPanelView;
    this.manager = paramHiBoomManager;
  }
  
  @Override
  public void run()
  {
    this.manager.setEnabled(true);
  }
}
