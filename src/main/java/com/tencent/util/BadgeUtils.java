/*
 * Writes the count into the notification's number field and skips a null notification without
 * error.
 */
package com.tencent.util;

import android.app.Notification;
import android.content.Context;

/** The launcher icon's badge, carried by the app's notifications. */
public class BadgeUtils
{
  /** Sets the badge count the notification carries (launchers show it on the icon). */
  public static void setBadgeCount(Context context, int count, Notification notification)
  {
    if (notification != null) {
      notification.number = count;
    }
  }
}
