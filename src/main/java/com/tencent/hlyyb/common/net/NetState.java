/*
 * Caches the key of the active network in a volatile static, filled on first use or by refresh()
 * from ConnectivityManager. isConnected is true for any non-empty key.
 */
package com.tencent.hlyyb.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The network the phone is on, as a key the resolver keeps addresses under: "wifi", "mobile_<subtype>",
 * or "" when there is none. refresh() reads it again.
 */
public class NetState
{
  /**
   * null means not read yet; "" means read, with no connected network.
   */
  private static volatile String networkKey;

  public static void refresh()
  {
    String key = "";
    Context context = BaseApplication.getContext();
    ConnectivityManager cm = context == null ? null : (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info != null && info.isConnected()) {
      // For example, a connected mobile network with subtype 13 gives "mobile_13".
      key = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile_" + info.getSubtype();
    }
    networkKey = key;
  }

  public static String getNetworkKey()
  {
    // Two threads may both see null and both refresh; each writes a whole key, so the last write
    // wins.
    if (networkKey == null) {
      refresh();
    }
    return networkKey;
  }

  public static boolean isConnected()
  {
    return !"".equals(getNetworkKey());
  }
}
