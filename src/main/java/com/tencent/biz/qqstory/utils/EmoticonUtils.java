/*
 * Measures and cuts text by code points rather than chars.
 */
package com.tencent.biz.qqstory.utils;

/**
 * Text length helpers that count an emoticon (a surrogate pair) as one character.
 */
public class EmoticonUtils
{
  /** The text cut to at most maxLength characters, never inside an emoticon. */
  public static String cut(String text, int maxLength)
  {
    if (text == null || text.codePointCount(0, text.length()) <= maxLength) {
      return text;
    }
    // offsetByCodePoints turns maxLength code points into a char index: "a😀b" cut to 2 keeps "a😀".
    return text.substring(0, text.offsetByCodePoints(0, maxLength));
  }
}
