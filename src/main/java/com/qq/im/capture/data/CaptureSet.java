/*
 * Abstract base for a combo set. Subclasses supply the state, download, progress and apply/unapply
 * logic, while this class keeps the shared state and progress fields and hands select() to the
 * combo manager (manager 5). doDownload and unapply only forward to startDownload and unApply.
 */
package com.qq.im.capture.data;

import android.app.Activity;

/**
 * A set of combo pieces applied together for one data item (a template, a filter category, a
 * beginner task). state: 1 downloading, 2 not ready, 3 ready; progress runs 0..10000.
 */
public abstract class CaptureSet
{
  public Object data;
  /**
   * Starts at 2 (not ready) until a subclass computes otherwise.
   */
  public int state = 2;
  public int progress;

  public CaptureSet(Object data)
  {
    this.data = data;
  }

  public abstract int getState();

  public abstract int startDownload();

  public abstract float getProgress();

  public abstract int apply(Activity activity, int captureScene);

  public abstract void unApply(Activity activity, int captureScene);

  public void unapply(Activity activity, int captureScene)
  {
    unApply(activity, captureScene);
  }

  /** Marks this set as the one picked on the capture screen. */
  public void select(Activity activity, int captureScene)
  {
    ((CaptureComboManager)com.qq.im.capture.QIMManager.getInstance().getManager(5)).setAppliedCombo(this);
  }

  /** The downloads of the set's pieces themselves (startDownload may hand this to another thread). */
  public int doDownload()
  {
    return startDownload();
  }

  /** The key the set's downloads are reported under. */
  public String getTaskKey()
  {
    // String.valueOf turns a null data into the text "null" instead of throwing.
    return String.valueOf(this.data);
  }

  public void setState(int state)
  {
    this.state = state;
  }

  /** The state was changed by the set itself: a download that begins counts from nothing again. */
  public void notifyStateChanged()
  {
    // Only a move into downloading resets progress; other states keep the last value.
    if (this.state == 1) {
      this.progress = 0;
    }
  }

  public void reportState(int state) {}

  public void reportResult() {}
}
