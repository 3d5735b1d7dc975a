/*
 * Platform activity that records whether it is resumed: the flag is set after super.onResume and
 * cleared before super.onPause.
 */
package mqq.app;

import android.app.Activity;

/** A plain platform activity that knows whether it is resumed. */
public class BaseActivity
  extends Activity
{
  private boolean isResume;

  public boolean isResume()
  {
    return this.isResume;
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
    this.isResume = false;
    super.onPause();
  }
}
