package com.tencent.mobileqq.app;

/** Keeps the notice dialogs (friend requests) to one at a time: shown until it is dismissed. */
public class NotifyHelper
{
  private boolean dialogShowing;

  public synchronized boolean isDialogShowing()
  {
    return this.dialogShowing;
  }

  public synchronized void onDialogShown()
  {
    this.dialogShowing = true;
  }

  public synchronized void onDialogDismissed()
  {
    this.dialogShowing = false;
  }
}
