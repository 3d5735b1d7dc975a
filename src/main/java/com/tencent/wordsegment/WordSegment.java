/*
 * Declares native word-segmentation calls (init, uninit, dictionary update, recognition into
 * context items, and splitting text into strings), plus three getters returning fixed numbers.
 */
package com.tencent.wordsegment;

import java.util.ArrayList;

public class WordSegment
{
  public static final int getPlatformBuildNumber()
  {
    return 437;
  }

  /**
   * Each getter returns a literal equal to a constant in WordSegmentVersion, so any change must be
   * made in both places.
   */
  public static final int getARMv7LibSize()
  {
    return 157492;
  }

  public static final long getARMv7LibCRC32()
  {
    return 343421136L;
  }

  public static final native int init(String paramString);

  public static final native void uninit();

  public static final native int updateDict(int paramInt, String paramString);

  public static final native boolean recognize(String paramString, ArrayList<Integer> paramArrayList, ArrayList<ContextItem> paramArrayList1);

  public static final native String[] segment(String paramString);
}
