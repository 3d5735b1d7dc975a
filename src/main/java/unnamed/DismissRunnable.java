/*
 * Runnable that, when run, sets the DropdownView's popupShowing flag to false and touches nothing
 * else on the view.
 */
package unnamed;

import com.tencent.mobileqq.widget.DropdownView;

/** After the account list folded, the list button opens it again on the next tap. */
public class DismissRunnable implements Runnable
{
  private final DropdownView view;

  public DismissRunnable(DropdownView view)
  {
    this.view = view;
  }

  public void run()
  {
    this.view.popupShowing = false;
  }
}
