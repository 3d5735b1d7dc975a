/*
 * Hands out one shared object per capture set from a static map keyed by the set, creating it on
 * first request. The object stores nothing but the set, and it reads the set's state and progress
 * live on every call.
 */
package com.qq.im.capture.view;

import com.qq.im.capture.data.CaptureSet;

import java.util.WeakHashMap;

/**
 * How far the download of one capture set has come (0..max), shared by the views that show it;
 * one per set.
 */
public class QIMCommonLoadingProgress
{
  private static final WeakHashMap<CaptureSet, QIMCommonLoadingProgress> PROGRESSES = new WeakHashMap<CaptureSet, QIMCommonLoadingProgress>();
  public final CaptureSet set;

  private QIMCommonLoadingProgress(CaptureSet set)
  {
    this.set = set;
  }

  /** Null for no set. */
  public static synchronized QIMCommonLoadingProgress getProgress(CaptureSet set)
  {
    if (set == null) {
      return null;
    }
    QIMCommonLoadingProgress progress = PROGRESSES.get(set);
    if (progress == null)
    {
      progress = new QIMCommonLoadingProgress(set);
      PROGRESSES.put(set, progress);
    }
    return progress;
  }

  /** The part done, 0..1: the set's own, or 1 once the set is ready. */
  public float getValue()
  {
    // State 3 wins over the raw progress, so a ready set shows as full even if its progress field
    // never reached 1.
    if (this.set.getState() == 3) {
      return 1.0F;
    }
    // Clamped to 0..1, so 1.4 reads as 1 and -0.2 reads as 0.
    return Math.max(0.0F, Math.min(1.0F, this.set.getProgress()));
  }

  /** A new download begins: the set counts from nothing again. */
  public void reset()
  {
    this.set.progress = 0;
  }
}
