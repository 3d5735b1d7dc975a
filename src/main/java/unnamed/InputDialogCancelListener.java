/*
 * A dialog button listener that abandons folder creation.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.biz.troop.file.MoveFileActivity;

/** Cancels the new folder: the dialog closes and the name typed is forgotten. */
public class InputDialogCancelListener implements DialogInterface.OnClickListener
{
  private final MoveFileActivity activity;

  public InputDialogCancelListener(MoveFileActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Clearing newFolderName means no later step can pick up the name typed into this dialog.
    this.activity.newFolderName = null;
    dialog.dismiss();
  }
}
