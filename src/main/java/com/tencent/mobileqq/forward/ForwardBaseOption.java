/*
 * Sets the target by class name on the caller's intent, changing that intent in place. The answer
 * comes back to the activity's onActivityResult with requestCode.
 */
package com.tencent.mobileqq.forward;

import android.app.Activity;
import android.content.Intent;

/** Opens the forward picker (ForwardRecentActivity) with the caller's extras, for a result. */
public class ForwardBaseOption
{
  public static void startForwardActivityForResult(Activity activity, Intent intent, int requestCode)
  {
    intent.setClassName(activity, "com.tencent.mobileqq.activity.ForwardRecentActivity");
    activity.startActivityForResult(intent, requestCode);
  }
}
