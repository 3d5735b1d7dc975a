/*
 * Keeps one signature per uin in a concurrent map, so threads may save at the same time. Saving
 * again for the same uin replaces its signature.
 */
package com.tencent.mobileqq.app;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The C2C signatures profiles hand out, by uin, for the account's session.
 */
public class SignatureCache
{
  private final ConcurrentHashMap<String, byte[]> c2cSignatures = new ConcurrentHashMap<String, byte[]>();

  public void saveC2cSignature(String uin, byte[] signature)
  {
    this.c2cSignatures.put(uin, signature);
  }
}
