/*
 * Builds and shows a progress dialog that the caller keeps and dismisses.
 */
package com.tencent.mobileqq.maproam;

import android.app.ProgressDialog;
import android.content.Context;

/** Helpers of the map-roaming screens. */
public class Utils
{
  /** Shows a spinning dialog with the text; null without a context. */
  public static ProgressDialog showLoadingDialog(Context context, String text)
  {
    if (context == null) {
      return null;
    }
    // The dialog is cancelable, so the back key closes it early. Callers must also cope with the
    // null return.
    ProgressDialog dialog = new ProgressDialog(context);
    dialog.setMessage(text);
    dialog.setCancelable(true);
    dialog.show();
    return dialog;
  }
}
