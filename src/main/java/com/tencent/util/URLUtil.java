/*
 * Inserts one query parameter before any fragment, choosing ?, & or no separator from what the URL
 * already has.
 */
package com.tencent.util;

import android.net.Uri;

/**
 * URL helpers.
 */
public class URLUtil
{
  /** url with the query parameter key=value appended (the value encoded). */
  public static String addParameter(String url, String key, String value)
  {
    if (url == null) {
      return null;
    }
    String param = key + "=" + Uri.encode(value);
    // Example: a?b=1#top with k=v splits into the base a?b=1 and the fragment #top, giving
    // a?b=1&k=v#top.
    int hash = url.indexOf('#');
    String fragment = hash >= 0 ? url.substring(hash) : "";
    String base = hash >= 0 ? url.substring(0, hash) : url;
    if (base.indexOf('?') < 0) {
      return base + "?" + param + fragment;
    }
    // A trailing ? or & already separates, so none is added.
    if (base.endsWith("?") || base.endsWith("&")) {
      return base + param + fragment;
    }
    return base + "&" + param + fragment;
  }
}
