/*
 * Handles the replace-file dialog's confirm button by deleting the existing file and then saving
 * the cover video again.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.QIMVideoCoverAcitivity;

import java.io.File;

/** "Replace": the gallery's file of that name goes and the cover video is saved again. */
public class FileDialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final QIMVideoCoverAcitivity activity;
  final File file;

  public FileDialogConfirmListener(QIMVideoCoverAcitivity activity, File file)
  {
    this.activity = activity;
    this.file = file;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The delete runs before the save; its boolean result is not checked.
    this.file.delete();
    // When isResourceVideo is set the source file is saved, otherwise the preview; the dialog
    // closes only after the save call returns.
    this.activity.saveVideoToLocal(this.activity.isResourceVideo ? this.activity.sourcePath : this.activity.previewPath);
    dialog.dismiss();
  }
}
