/*
 * Reads the device's active connection and reduces it to one of the five type constants, then maps
 * that type to a cap on consecutive download failures. Every query goes through activeInfo, so a
 * missing ConnectivityManager or a disconnected network both come out as "no network".
 * getNetworkType classifies the connection, and isWifiConnected and getContinueErrorLimit build on
 * that number. isNetworkAvailable answers only whether a connected network exists, and two other
 * methods simply return its result.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's connection, from ConnectivityManager. Types: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G. */
public class NetworkUtil {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE_2G = 2;
    public static final int MOBILE_3G = 3;
    public static final int MOBILE_4G = 4;

    /**
     * Returns null when the connectivity service is unavailable, and every caller treats that the
     * same as "not connected".
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetSupport(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == WIFI;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Ethernet is counted as WIFI, so callers that allow large transfers on Wi-Fi allow them
        // on a wired link too.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return WIFI;
        }
        // Only mobile links reach this point; the subtype says which radio generation is in use.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_4G;
            // Any subtype not listed above, including unknown or newer ones, is treated as 3G.
            default:
                return MOBILE_3G;
        }
    }

    /** How many failures in a row a download may have before it gives up, by network type. */
    public static int getContinueErrorLimit(int netType) {
        // The faster the link, the more failures in a row are allowed; NONE and any unknown value
        // get the smallest cap, 3.
        switch (netType) {
            case WIFI:
            case MOBILE_4G:
                return 8;
            case MOBILE_3G:
                return 6;
            case MOBILE_2G:
                return 4;
            default:
                return 3;
        }
    }
}
