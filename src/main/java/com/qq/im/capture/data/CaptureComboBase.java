/*
 * Base class for one applicable piece of a combo. Subclasses supply the state, progress and
 * apply/unapply pair, and getState, startDownload and unApply forward to them. One optional
 * download listener is told through the notifyDownload methods, which the subclasses call.
 */
package com.qq.im.capture.data;

import android.app.Activity;

/**
 * One piece of a capture combo (a resource, a filter, a sticker, a text ...). States: 1
 * downloading, 2 not ready (or failed), 3 ready. onPrepare starts what the piece needs, apply
 * puts it on the capture scene, unapply takes it off; the download listener hears the outcome.
 */
public abstract class CaptureComboBase
{
  public static final String TAG = "QCombo";
  /**
   * The object the piece was made from, kept as given. CaptureComboFilter also keeps it in a typed
   * field.
   */
  public Object data;
  private CaptureComboDownloadListener downloadListener;

  public CaptureComboBase(Object data)
  {
    this.data = data;
  }

  public abstract int onPrepare();

  public abstract int queryState();

  public abstract float getProgress();

  public abstract int apply(Activity activity, int captureScene);

  public abstract void unapply(Activity activity, int captureScene);

  public int getState()
  {
    return queryState();
  }

  public int startDownload()
  {
    return onPrepare();
  }

  public void unApply(Activity activity, int captureScene)
  {
    unapply(activity, captureScene);
  }

  /** Takes the piece off the scene for good; the same as unapply unless a piece says otherwise. */
  public void remove(Activity activity, int captureScene)
  {
    unapply(activity, captureScene);
  }

  /**
   * Defaults: every piece is valid, with order 0, type 0 and scale 1. Subclasses override these to
   * rank or describe themselves.
   */
  public boolean isValidate()
  {
    return true;
  }

  public int getOrder()
  {
    return 0;
  }

  public int getType()
  {
    return 0;
  }

  public float getScale()
  {
    return 1.0F;
  }

  public void setDownloadListener(CaptureComboDownloadListener listener)
  {
    this.downloadListener = listener;
  }

  public void notifyDownloadStart()
  {
    // The listener is read once into a local, so a listener changed between the check and the call
    // cannot cause a call on null.
    CaptureComboDownloadListener l = this.downloadListener;
    if (l != null) {
      l.onDownloadStart(this);
    }
  }

  public void notifyDownloadFinish()
  {
    CaptureComboDownloadListener l = this.downloadListener;
    if (l != null) {
      l.onDownloadSuccess(this);
    }
  }

  public void notifyDownloadError(int errorCode)
  {
    CaptureComboDownloadListener l = this.downloadListener;
    if (l != null) {
      l.onDownloadError(this, errorCode);
    }
  }
}
