/*
 * Hashes a string with MD5 and renders each digest byte as two lowercase hex digits, giving 32
 * characters.
 */
package com.tencent.qphone.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex.
 */
public class MD5
{
  /** The MD5 of the UTF-8 bytes of s (a null s counts as ""). */
  public static String toMD5(String s)
  {
    try
    {
      byte[] d = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : d) {
        // Masking with 0xff turns a negative byte such as -1 into 255, which prints as ff.
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
