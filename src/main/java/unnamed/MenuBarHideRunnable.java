/*
 * Calls dismissPopup on its bar each time it runs, so it can be posted or delayed.
 */
package unnamed;

import com.tencent.biz.ui.CustomMenuBar;

/** Folds the bar's open popup. */
public class MenuBarHideRunnable implements Runnable
{
  private final CustomMenuBar bar;

  public MenuBarHideRunnable(CustomMenuBar bar)
  {
    this.bar = bar;
  }

  public void run()
  {
    this.bar.dismissPopup();
  }
}
