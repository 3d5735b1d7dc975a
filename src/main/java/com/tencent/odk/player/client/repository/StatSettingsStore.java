/*
 * Each value sits in a volatile static, so a value set on one thread is seen by getters on any
 * other thread. A getter returns null until its setter has run. The getters return the stored
 * field directly.
 */
package com.tencent.odk.player.client.repository;

import android.content.Context;

/**
 * The stats SDK's settings: app key, install channel, custom user id and version. They are set
 * without a context, so they are kept for the process; a getter reads what was set.
 */
public class StatSettingsStore
{
  private static volatile String appKey;
  private static volatile String installChannel;
  private static volatile String customUserId;
  private static volatile String version;

  public static void setAppKey(String key)
  {
    // Null is accepted; it clears the value for every later getter.
    appKey = key;
  }

  public static String getAppKey(Context context)
  {
    return appKey;
  }

  public static void setInstallChannel(String channel)
  {
    installChannel = channel;
  }

  public static String getInstallChannel(Context context)
  {
    return installChannel;
  }

  public static void setCustomUserId(String userId)
  {
    customUserId = userId;
  }

  public static String getCustomUserId(Context context)
  {
    return customUserId;
  }

  public static void setVersion(String ver)
  {
    version = ver;
  }

  public static String getVersion(Context context)
  {
    return version;
  }
}
