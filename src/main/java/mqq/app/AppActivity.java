/*
 * Fragment activity base that tracks whether it is resumed and reaches the shared runtime, which
 * waitAppRuntime creates when none exists yet.
 */
package mqq.app;

import android.support.v4.app.FragmentActivity;

/** The app's activity base on the support FragmentActivity: knows its runtime and whether it is resumed. */
public class AppActivity
  extends FragmentActivity
{
  private boolean isResume;

  public boolean isResume()
  {
    return this.isResume;
  }

  public AppRuntime getAppRuntime()
  {
    return MobileQQ.sMobileQQ.waitAppRuntime(null);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.isResume = true;
  }

  @Override
  protected void onPause()
  {
    // The flag is cleared before super.onPause, so isResume is already false during the platform's
    // pause work.
    this.isResume = false;
    super.onPause();
  }
}
