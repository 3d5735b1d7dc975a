/*
 * Maps a story image url to its thumbnail url; both methods return the given url unchanged, null
 * included.
 */
package com.tencent.biz.qqstory.utils;

/** The url a story image is shown from in a thumbnail: the image's own url (served at its size). */
public class ThumbnailUrlHelper
{
  public static String toThumbnailUrl(String url)
  {
    return url;
  }

  public static String getThumbnailUrl(String url)
  {
    return toThumbnailUrl(url);
  }
}
