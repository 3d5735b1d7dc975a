/*
 * Keeps one process-wide observer in a static field; setObserver replaces any earlier one, and
 * getObserver returns null until one is set.
 */
package com.tencent.mobileqq.activity.richmedia;

/** The photo capture's observer: the capture screen in front, told how a capture goes. */
public class ShortVideoCaptureController
{
  private static ShortVideoCaptureController$CaptureProcessObserver observer;

  /**
   * Both accessors lock the class, so an observer set on one thread is seen by a later get on
   * another.
   */
  public static synchronized void setObserver(ShortVideoCaptureController$CaptureProcessObserver newObserver)
  {
    observer = newObserver;
  }

  public static synchronized ShortVideoCaptureController$CaptureProcessObserver getObserver()
  {
    return observer;
  }
}
