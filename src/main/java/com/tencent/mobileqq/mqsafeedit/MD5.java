/*
 * Hashes text with the platform's MD5 MessageDigest.
 */
package com.tencent.mobileqq.mqsafeedit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of what the password fields hold. */
public class MD5
{
  /** The 16-byte MD5 digest of text's UTF-8 bytes. */
  public static byte[] toMD5Byte(String text)
  {
    try
    {
      // Null is hashed as the empty text instead of throwing. Every Java platform must provide
      // MD5, so the catch only guards a broken runtime.
      return MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
