/*
 * Stands in for the payment SDK's certificate store (com.tencent.tenpay.cert), which no registry
 * serves: the certificates the wallet loaded for this process, held in memory; a_4 drops them.
 */
package com.tencent.tenpay.cert;

import java.util.HashMap;
import java.util.Map;

public class CertUtil
{
  private static CertUtil sInstance;
  private final Map<String, byte[]> certs = new HashMap<String, byte[]>();

  public static synchronized CertUtil a()
  {
    if (sInstance == null) {
      sInstance = new CertUtil();
    }
    return sInstance;
  }

  /** Drops every certificate held. */
  public synchronized void a_4()
  {
    this.certs.clear();
  }
}
