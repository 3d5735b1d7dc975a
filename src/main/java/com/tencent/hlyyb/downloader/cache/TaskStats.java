/*
 * Holds one worker's counters and request records behind the object's lock. It renders them as a
 * comma summary followed by each record after a semicolon.
 */
package com.tencent.hlyyb.downloader.cache;

import java.util.ArrayList;
import java.util.List;

/** A worker's statistics: when it started, how long it ran, and one record per request. */
public final class TaskStats
{
  public boolean forward;
  public long startTime;
  public long duration;
  public int requestCount;
  private final List<TaskStats2> requests = new ArrayList<TaskStats2>();

  public synchronized void add(TaskStats2 record)
  {
    requests.add(record);
  }

  public synchronized String summary()
  {
    // forward true writes 0 and false writes 1. For example, forward=false, 3 requests and
    // duration 1200 give "1,3,1200".
    return (forward ? 0 : 1) + "," + requestCount + "," + duration;
  }

  /**
   * Each record is appended through its own toString.
   */
  public synchronized String toString()
  {
    StringBuilder sb = new StringBuilder(summary());
    for (TaskStats2 r : requests) {
      sb.append(';').append(r);
    }
    return sb.toString();
  }
}
