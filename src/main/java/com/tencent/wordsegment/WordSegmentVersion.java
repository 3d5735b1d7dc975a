/*
 * Package-private constants holding the same three numbers that WordSegment's getters return as
 * literals.
 */
package com.tencent.wordsegment;

class WordSegmentVersion
{
  public static final int WORDSEGMENT_SO_SIZE = 157492;
  public static final long WORDSEGMENT_SO_CRC32 = 343421136L;
  public static final int WORDSEGMENT_BUILD_NO = 437;
}
