/*
 * Points the caller's intent, changed in place, at a class in the activity's own package and
 * starts it for a result. When no such activity is declared, it returns false instead of throwing.
 */
package cooperation.dingdong;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/** Starts a screen of the office (Dingdong) plugin by its class name; without the plugin nothing opens. */
public class DingdongPluginHelper
{
  public static boolean launchPluginActivity(Activity activity, String activityName, Intent intent, int requestCode)
  {
    intent.setComponent(new ComponentName(activity, activityName));
    try
    {
      activity.startActivityForResult(intent, requestCode);
      return true;
    }
    catch (android.content.ActivityNotFoundException e)
    {
      return false;
    }
  }
}
