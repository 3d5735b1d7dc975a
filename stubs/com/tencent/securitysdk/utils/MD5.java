/*
 * Stands in for the security SDK's MD5 helper (com.tencent.securitysdk), which no registry serves:
 * the MD5 digest of a text's UTF-8 bytes, from the JDK.
 */
package com.tencent.securitysdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
  /** The 16-byte MD5 digest of text (of "" when text is null). */
  public static byte[] a(String text)
  {
    try
    {
      return MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
