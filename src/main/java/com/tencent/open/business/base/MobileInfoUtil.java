/*
 * Reads device details through Android system services via the application context. Failures come
 * back as an empty string rather than as null or an exception.
 */
package com.tencent.open.business.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.common.app.BaseApplicationImpl;

/** Facts of the device that requests carry. */
public class MobileInfoUtil
{
  /** The device id the telephony service gives, "" when it gives none or may not be asked. */
  public static String getImei()
  {
    try
    {
      TelephonyManager tm = (TelephonyManager)BaseApplicationImpl.getContext().getSystemService(Context.TELEPHONY_SERVICE);
      String id = tm == null ? null : tm.getDeviceId();
      return id == null ? "" : id;
    }
    catch (SecurityException e)
    {
      // getDeviceId throws this when the app lacks the phone-state permission.
      return "";
    }
  }
}
