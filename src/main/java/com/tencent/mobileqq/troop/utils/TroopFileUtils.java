package com.tencent.mobileqq.troop.utils;

/** Text helpers of the group files; normalizeText is what the text stickers use. */
public class TroopFileUtils
{
  /** The text without the blank space at its ends; null gives an empty text. */
  public static String normalizeText(String text)
  {
    return text == null ? "" : text.trim();
  }
}
