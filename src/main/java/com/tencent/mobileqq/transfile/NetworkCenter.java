/*
 * A stateless singleton. Every call asks NetworkUtil again with the application context, so the
 * value is always current, and getNetType makes the same call as getNetworkType.
 */
package com.tencent.mobileqq.transfile;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.NetworkUtil;

/** The current network type, as NetworkUtil numbers it (0 none, 1 wifi, 2..4 mobile). */
public class NetworkCenter
{
  private static final NetworkCenter INSTANCE = new NetworkCenter();

  public static NetworkCenter getInstance()
  {
    return INSTANCE;
  }

  public int getNetworkType()
  {
    return NetworkUtil.getNetworkType(BaseApplicationImpl.getContext());
  }

  public int getNetType()
  {
    return getNetworkType();
  }
}
