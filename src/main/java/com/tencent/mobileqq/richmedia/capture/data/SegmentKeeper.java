/*
 * Stores [start, end] pairs as two-element arrays. getSegmentList returns fresh copies shifted by
 * the one static offset that all keepers share. A keeper that was given setAdjustTimeValid(false)
 * skips the shift.
 */
package com.tencent.mobileqq.richmedia.capture.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The time segments (start and end ms of the video) in which a sticker shows; none means always.
 * adjustTime shifts every keeper's segments by a common offset while adjusting is valid.
 */
public class SegmentKeeper
{
  /**
   * The offset is static, so one adjustTime call moves every keeper at once. It is assigned, not
   * added, so repeated calls do not add up.
   */
  private static long timeOffset;
  private final ArrayList<long[]> segments = new ArrayList<long[]>();
  private boolean adjustTimeValid = true;

  public static void adjustTime(long offset)
  {
    timeOffset = offset;
  }

  public void set(SegmentKeeper other)
  {
    this.segments.clear();
    for (long[] segment : other.segments) {
      // Each pair is copied, so later changes to either keeper's arrays do not reach the other.
      this.segments.add(new long[] { segment[0], segment[1] });
    }
    this.adjustTimeValid = other.adjustTimeValid;
  }

  public void addSegment(long start, long end)
  {
    this.segments.add(new long[] { start, end });
  }

  public boolean isEmpty()
  {
    return this.segments.isEmpty();
  }

  /** The segments, shifted by the common offset while adjusting is valid. */
  public List<long[]> getSegmentList()
  {
    // E.g. segment [1000, 3000] with offset 500 yields [1500, 3500]; with adjusting off it stays
    // [1000, 3000].
    long offset = this.adjustTimeValid ? timeOffset : 0L;
    ArrayList<long[]> list = new ArrayList<long[]>(this.segments.size());
    for (long[] segment : this.segments) {
      list.add(new long[] { segment[0] + offset, segment[1] + offset });
    }
    return list;
  }

  public void setAdjustTimeValid(boolean valid)
  {
    this.adjustTimeValid = valid;
  }
}
