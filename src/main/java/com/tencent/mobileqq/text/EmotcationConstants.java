/*
 * Builds EMOJI_MAP once, in a static block, by numbering every code point of five fixed ranges in
 * order, 1680 entries in all.
 */
package com.tencent.mobileqq.text;

import android.util.SparseIntArray;

/**
 * The emoji code points the text stickers draw as emoji: EMOJI_MAP maps each to its index, and
 * a code point not in it gives the default of get(codePoint, default).
 */
public class EmotcationConstants
{
  /** The emoji blocks of Unicode: dingbats/misc symbols, pictographs, emoticons, transport, supplemental. */
  private static final int[][] EMOJI_RANGES = {
    { 0x2600, 0x27BF }, { 0x1F300, 0x1F5FF }, { 0x1F600, 0x1F64F }, { 0x1F680, 0x1F6FF }, { 0x1F900, 0x1F9FF }
  };
  public static final SparseIntArray EMOJI_MAP = new SparseIntArray();

  static
  {
    // Indexes run on across ranges: 0x2600 gets 0, 0x27BF gets 447, and 0x1F300 gets 448.
    int index = 0;
    for (int[] range : EMOJI_RANGES) {
      for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
        EMOJI_MAP.put(codePoint, index++);
      }
    }
  }
}
