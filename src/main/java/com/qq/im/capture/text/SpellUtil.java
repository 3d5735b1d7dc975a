/*
 * Classifies single UTF-16 chars for per-character layout. getCharType checks surrogates first,
 * then the Han script, then the wide ranges, so a Han character always reports 0 even though it
 * lies in a wide range.
 */
package com.qq.im.capture.text;

/**
 * Kinds of the characters a sticker lays out one by one: 0 a Chinese character (shown with its
 * spelling), 1 another wide character, 2 the first half of a surrogate pair (the pair is one
 * unit), 3 a narrow character shown as it is.
 */
public class SpellUtil
{
  public static int getCharType(char c)
  {
    if (Character.isHighSurrogate(c)) {
      return 2;
    }
    if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
      return 0;
    }
    return isWideChar(c) ? 1 : 3;
  }

  /** Full-width: CJK, kana, hangul, full-width forms and the like. */
  public static boolean isWideChar(char c)
  {
    return (c >= 0x1100 && c <= 0x115F) || (c >= 0x2E80 && c <= 0xA4CF) || (c >= 0xAC00 && c <= 0xD7A3)
        || (c >= 0xF900 && c <= 0xFAFF) || (c >= 0xFE30 && c <= 0xFE4F) || (c >= 0xFF00 && c <= 0xFF60) || (c >= 0xFFE0 && c <= 0xFFE6);
  }

  /** Characters counted as laid out: a surrogate pair is one. */
  public static int getUnitCount(String text)
  {
    // A letter followed by one emoji counts 2 here while length() is 3; a lone surrogate also
    // counts as one unit.
    return text == null ? 0 : text.codePointCount(0, text.length());
  }
}
