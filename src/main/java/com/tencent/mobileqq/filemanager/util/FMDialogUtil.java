/*
 * Both strings are resolved from the context's resources, so an unknown id makes getString throw.
 * The second button only dismisses the dialog.
 */
package com.tencent.mobileqq.filemanager.util;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.utils.DialogUtil;

/** The file manager's confirm dialog: title and message by resource id; the listener runs on OK. */
public class FMDialogUtil
{
  public static void showConfirmDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener okListener)
  {
    DialogUtil.createCustomDialog(context, 230, context.getString(titleId), context.getString(messageId), okListener,
        new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            dialog.dismiss();
          }
        }).show();
  }
}
