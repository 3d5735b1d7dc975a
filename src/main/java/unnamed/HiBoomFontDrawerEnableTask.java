/*
 * Runnable whose only action is to set the stored font drawer enabled when it is run.
 */
package unnamed;

import com.tencent.mobileqq.hiboom.HiBoomFontDrawer;

public class HiBoomFontDrawerEnableTask
  implements Runnable
{
  final HiBoomFontDrawer drawer;
  
  public HiBoomFontDrawerEnableTask(HiBoomFontDrawer paramHiBoomFontDrawer)
  {
    this.drawer = paramHiBoomFontDrawer;
  }
  
  @Override
  public void run()
  {
    this.drawer.setEnabled(true);
  }
}
