/*
 * Keeps a 16-byte device id, which is read from the "msf_conn" preferences or created there when
 * the class initializes. It also keeps a clock offset learnt from the server, so later reads of
 * server time need no round trip. Until setServerTimeMillis has been called, the getters return
 * local time.
 */
package com.tencent.mobileqq.msf.core;

import android.content.SharedPreferences;
import android.util.Base64;

import com.tencent.qphone.base.util.BaseApplication;

import java.security.SecureRandom;

/** Connection facts of the MSF side: the device GUID and the server's clock. */
public class NetConnInfoCenter
{
  /** This device's id towards the servers, made once and kept in SharedPreferences. */
  public static final byte[] GUID = loadGuid();
  /** Server clock minus the local clock, in milliseconds; learnt at sign-in. */
  private static volatile long sServerTimeOffset = 0L;

  private static byte[] loadGuid()
  {
    BaseApplication context = BaseApplication.getContext();
    SharedPreferences prefs = context == null ? null : context.getSharedPreferences("msf_conn", 0);
    String saved = prefs == null ? null : prefs.getString("guid", null);
    if (saved != null) {
      // A stored id is reused, so the id stays the same across launches.
      return Base64.decode(saved, Base64.NO_WRAP);
    }
    // Without a context the random id is still returned but not saved, so the next process makes a
    // different one.
    byte[] guid = new byte[16];
    new SecureRandom().nextBytes(guid);
    if (prefs != null) {
      prefs.edit().putString("guid", Base64.encodeToString(guid, Base64.NO_WRAP)).commit();
    }
    return guid;
  }

  /** Called with the server's time when the server tells it. */
  public static void setServerTimeMillis(long serverTimeMillis)
  {
    // Example: if the server says 1000500 while the local clock reads 1000000, the offset becomes
    // 500, and every later read adds 500.
    sServerTimeOffset = serverTimeMillis - System.currentTimeMillis();
  }

  public static long getServerTimeMillis()
  {
    return System.currentTimeMillis() + sServerTimeOffset;
  }

  /** Server time in seconds. */
  public static long getServerTime()
  {
    return getServerTimeMillis() / 1000L;
  }
}
