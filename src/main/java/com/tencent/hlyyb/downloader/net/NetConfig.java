/*
 * Static reads of the active network type and fixed timeouts in milliseconds. Nothing is cached:
 * preferredNetwork asks ConnectivityManager on each call.
 */
package com.tencent.hlyyb.downloader.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qphone.base.util.BaseApplication;

/** The downloader's network settings: the network to prefer and the retry time limits (ms). */
public final class NetConfig
{
  /** The type of the active network (ConnectivityManager.TYPE_*), or -1 when there is none. */
  public static int preferredNetwork()
  {
    // A null context or manager, no active network, or a network that is not connected all give
    // -1.
    Context context = BaseApplication.getContext();
    ConnectivityManager cm = context == null ? null : (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected() ? info.getType() : -1;
  }

  /**
   * Fixed values of 60 s, 20 s, 10 s and 8 s; no setting changes them.
   */
  public static int noDataTimeout() { return 60000; }

  public static int connectFailTimeout() { return 20000; }

  public static int serverErrorTimeout() { return 10000; }

  public static long resolveDelayTimeout() { return 8000L; }
}
