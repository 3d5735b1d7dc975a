/*
 * Click listener that closes the danmu input layer by calling DanmuManager.hideLayer, which runs
 * onDanmuHidden.
 */
package unnamed;

import android.view.View;

class DanmuClickListener
  implements View.OnClickListener
{
  final DanmuManager danmuManager;
  
  DanmuClickListener(DanmuManager paramDanmuManager)
  {
    this.danmuManager = paramDanmuManager;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.danmuManager.hideLayer();
  }
}
