/*
 * Holds one context and turns each notify call into a QQToast shown at yOffset. notifyUser
 * resolves the string resource first, then both paths go through notifyUserText, so the rules for
 * kind and duration are QQToast's.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;

/**
 * Shows a QQToast of a screen placed below its title bar (yOffset pixels from the top).
 */
public class QQToastNotifier
{
  private final Context context;

  public QQToastNotifier(Context context)
  {
    this.context = context;
  }

  public void notifyUser(int resId, int yOffset, int duration, int iconType)
  {
    notifyUserText(this.context.getString(resId), yOffset, duration, iconType);
  }

  public void notifyUserText(CharSequence text, int yOffset, int duration, int iconType)
  {
    QQToast.makeText(this.context, iconType, text, duration).show(yOffset);
  }
}
