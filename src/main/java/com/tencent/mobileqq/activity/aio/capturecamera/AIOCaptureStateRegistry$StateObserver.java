/*
 * Callback that receives the boolean passed to notifyStateChanged.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

public abstract interface AIOCaptureStateRegistry$StateObserver
{
  public abstract void onStateChanged(boolean paramBoolean);
}
