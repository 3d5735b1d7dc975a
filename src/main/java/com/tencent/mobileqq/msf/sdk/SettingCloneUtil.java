/*
 * Reads and writes one boolean in a named private preference file, optionally scoped per account.
 */
package com.tencent.mobileqq.msf.sdk;

import android.content.Context;

/**
 * Settings kept in the shared preferences named by settingName, under key (prefixed by the
 * account's uin when one is given).
 */
public class SettingCloneUtil
{
  public static boolean readValue(Context context, String uin, String settingName, String key, boolean defValue)
  {
    // Example: uin "123" and key "sound" give the key "123sound", while a null uin uses "sound"
    // for every account.
    return context.getSharedPreferences(settingName, Context.MODE_PRIVATE).getBoolean(uin == null ? key : uin + key, defValue);
  }

  public static void writeValue(Context context, String uin, String settingName, String key, boolean value)
  {
    // commit() writes synchronously.
    context.getSharedPreferences(settingName, Context.MODE_PRIVATE).edit().putBoolean(uin == null ? key : uin + key, value).commit();
  }
}
