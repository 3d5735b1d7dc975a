/*
 * Holds the candidate sizes as two parallel arrays, stored as given, so both must have the same
 * length.
 */
package com.tencent.mobileqq.shortvideo;

/** Video sizes in pairs: widths[i] x heights[i]. */
public class VideoEnvironment$SizeConfig
{
  public final int[] widths;
  public final int[] heights;

  public VideoEnvironment$SizeConfig(int[] widths, int[] heights)
  {
    this.widths = widths;
    this.heights = heights;
  }
}
