/*
 * Handles the negative button of the replace-file dialog by closing the dialog, leaving the
 * existing file and the activity's state untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.QIMVideoCoverAcitivity;

/** Keeps the gallery's file: the dialog just closes. */
public class FileDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final QIMVideoCoverAcitivity activity;

  public FileDialogCancelListener(QIMVideoCoverAcitivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
