/*
 * Long-click listener that returns true for every long press, so the press is consumed and goes no
 * further.
 */
package unnamed;

import android.view.View;

class DanmuLongClickListener
  implements View.OnLongClickListener
{
  final DanmuManager danmuManager;
  
  DanmuLongClickListener(DanmuManager paramDanmuManager)
  {
    this.danmuManager = paramDanmuManager;
  }
  
  @Override
  public boolean onLongClick(View paramView)
  {
    return true;
  }
}
