/*
 * isValidUrl accepts trimmed http or https URLs that have a host. openUrlForByte appends params as
 * an encoded query, sends one request with the given method and headers, and reads the whole body
 * into memory. The stream and the connection are closed in finally blocks on every path, including
 * errors.
 */
package com.tencent.biz.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP helpers: URL checks and fetching a URL's body as bytes over HttpURLConnection. */
public class HttpUtil
{
  private static final int TIMEOUT_MS = 15000;

  /** An http or https URL with a host. */
  public static boolean isValidUrl(String url)
  {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    // Trimming lets surrounding spaces pass; the caller's string itself is not changed.
    Uri uri = Uri.parse(url.trim());
    String scheme = uri.getScheme();
    return (("http".equalsIgnoreCase(scheme)) || ("https".equalsIgnoreCase(scheme))) && (!TextUtils.isEmpty(uri.getHost()));
  }

  /**
   * Requests the URL with the method and returns the body. The params go in the query, the
   * headers become request properties. An answer other than 2xx is an IOException.
   */
  public static byte[] openUrlForByte(Context context, String url, String method, Bundle params, Bundle headers)
    throws IOException
  {
    String query = encode(params);
    if (query.length() > 0) {
      url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }
    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    try
    {
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      // HttpURLConnection accepts only upper-case method names, so "post" becomes "POST"; null
      // means GET.
      connection.setRequestMethod(method == null ? "GET" : method.toUpperCase());
      if (headers != null) {
        for (String name : headers.keySet()) {
          // Values go through String.valueOf, so non-string bundle values are sent as their text.
          connection.setRequestProperty(name, String.valueOf(headers.get(name)));
        }
      }
      int code = connection.getResponseCode();
      // 3xx answers that the connection did not follow count as failures too.
      if ((code < 200) || (code >= 300)) {
        throw new IOException("HTTP " + code + " for " + url);
      }
      InputStream in = connection.getInputStream();
      try
      {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
          bytes.write(buffer, 0, n);
        }
        // The whole body is held in memory before it is returned.
        return bytes.toByteArray();
      }
      finally
      {
        in.close();
      }
    }
    finally
    {
      connection.disconnect();
    }
  }

  private static String encode(Bundle params)
  {
    StringBuilder query = new StringBuilder();
    if (params != null) {
      for (String name : params.keySet())
      {
        if (query.length() > 0) {
          query.append('&');
        }
        // Names and values are both percent-encoded; a null value becomes the text "null".
        query.append(Uri.encode(name)).append('=').append(Uri.encode(String.valueOf(params.get(name))));
      }
    }
    return query.toString();
  }
}
