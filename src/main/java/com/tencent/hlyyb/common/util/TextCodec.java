/*
 * Two static helpers turn possibly null strings into record text through URLEncoder.
 */
package com.tencent.hlyyb.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Puts free text into the downloader's comma- and colon-separated records: URL-encoded (UTF-8),
 * so a separator in the text cannot split a record; null gives "".
 */
public class TextCodec
{
  public static String encode(String text)
  {
    if (text == null) {
      return "";
    }
    try
    {
      return URLEncoder.encode(text, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-8 is a charset every Java platform must support, so this branch should not run; it
      // still yields "".
      return "";
    }
  }

  /** An IP address is kept as it is; a host name is encoded like any text. */
  public static String encodeAddress(String address, boolean isIp)
  {
    // For example, "a b,c" as a host name becomes "a+b%2Cc". A null address always goes to encode
    // and gives "", even when isIp is true.
    return isIp && address != null ? address : encode(address);
  }
}
