/*
 * Holds one generated cover's output path, target size and an atomic state that starts at making
 * and is moved to done or failed by the generator.
 */
package com.tencent.mobileqq.activity.richmedia.state;

import java.util.concurrent.atomic.AtomicInteger;

/** A cover picture made from a recording: its file, its size, and its state (1 making, 3 made, 4 failed). */
public class RMVideoThumbGenMgr$ThumbGenItem
{
  public static final int STATE_MAKING = 1;
  public static final int STATE_DONE = 3;
  public static final int STATE_FAILED = 4;
  public String thumbPath;
  public int width;
  public int height;
  /**
   * Atomic so the generator can turn making into failed with compareAndSet without overwriting a
   * done state already set.
   */
  public final AtomicInteger state = new AtomicInteger(STATE_MAKING);
}
