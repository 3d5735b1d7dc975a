/*
 * A plugin screen: getOutActivity returns the host activity once mOutActivity is set, else this
 * activity itself, so it never returns null.
 */
package com.tencent.mobileqq.pluginsdk;

import android.app.Activity;

/** A screen of a plugin, run inside a host screen of the app (its "out" activity). */
public class BasePluginActivity
  extends Activity
{
  protected Activity mOutActivity;

  public Activity getOutActivity()
  {
    return this.mOutActivity == null ? this : this.mOutActivity;
  }
}
