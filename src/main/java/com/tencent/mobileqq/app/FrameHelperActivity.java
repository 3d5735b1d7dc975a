/*
 * Holds one process-wide flag; being volatile, a write from any thread is seen by all readers.
 */
package com.tencent.mobileqq.app;

/** Whether the main screen's frame takes touches; a nested scroller gives them back after its gesture. */
public class FrameHelperActivity
{
  private static volatile boolean sFrameTouchEnabled = true;

  public static void setFrameTouchEnabled(boolean enabled)
  {
    sFrameTouchEnabled = enabled;
  }
}
