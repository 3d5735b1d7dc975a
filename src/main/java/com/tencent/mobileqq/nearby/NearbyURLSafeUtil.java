/*
 * Round-trips UTF-8 text through single-line Base64. Both directions return null for null.
 */
package com.tencent.mobileqq.nearby;

import android.util.Base64;

import java.nio.charset.Charset;

/** Uins in nearby links travel as URL-safe base64. */
public class NearbyURLSafeUtil
{
  /**
   * Uses - and _ in place of + and /, and leaves out = padding, so the result needs no URL
   * escaping. decode must use the same flags.
   */
  private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
  private static final Charset UTF8 = Charset.forName("UTF-8");

  public static String encode(String text)
  {
    return text == null ? null : Base64.encodeToString(text.getBytes(UTF8), FLAGS);
  }

  public static String decode(String text)
  {
    return text == null ? null : new String(Base64.decode(text, FLAGS), UTF8);
  }
}
