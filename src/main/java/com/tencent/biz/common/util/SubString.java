/*
 * Counts each UTF-16 char by whether it is below 0x80, and cut walks the chars until the next one
 * would pass the limit.
 */
package com.tencent.biz.common.util;

/**
 * Text length in display units: an ASCII character counts 1, any other (a Chinese character, an
 * emoji half) counts 2.
 */
public class SubString
{
  private static int units(char c)
  {
    return c < 0x80 ? 1 : 2;
  }

  /** The units of the text; null counts 0. */
  public static int displayLength(String text)
  {
    if (text == null) {
      return 0;
    }
    int n = 0;
    for (int i = 0; i < text.length(); i++) {
      n += units(text.charAt(i));
    }
    return n;
  }

  /** The longest start of the text within maxUnits, with suffix after it when the text was cut. */
  public static String cut(String text, int maxUnits, String suffix)
  {
    if (displayLength(text) <= maxUnits) {
      return text;
    }
    int n = 0;
    int end = 0;
    // For "ab中文" with maxUnits 4: a makes 1, b makes 2, 中 makes 4, and 文 would make 6, so the
    // result is "ab中" plus the suffix; the suffix's own units are not counted.
    while (end < text.length() && n + units(text.charAt(end)) <= maxUnits)
    {
      n += units(text.charAt(end));
      end++;
    }
    return text.substring(0, end) + (suffix == null ? "" : suffix);
  }
}
