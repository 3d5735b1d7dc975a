/*
 * A dialog button listener that reads the typed name, stores it on the activity, asks the protocol
 * to create the folder under the root path, and then shows a progress message.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.biz.troop.file.MoveFileActivity;
import com.tencent.biz.troop.file.TroopFileProtocol;
import com.tencent.biz.widgets.InputDialog;
import com.tencent.qim.R;

/** Confirms the new folder's name: the dialog closes and the folder is asked for in the root. */
public class InputDialogConfirmListener implements DialogInterface.OnClickListener
{
  private final MoveFileActivity activity;

  public InputDialogConfirmListener(MoveFileActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // trim drops surrounding spaces, so "  docs " becomes "docs". The cast needs the dialog to be
    // an InputDialog.
    String name = ((InputDialog)dialog).getEditText().getText().toString().trim();
    this.activity.newFolderName = name;
    dialog.dismiss();
    TroopFileProtocol.createFolder(this.activity.app, this.activity.troopUin, "/", name, MoveFileActivity.getCreateFolderObserver(this.activity));
    this.activity.showProgress(R.string.troop_file_creating);
  }
}
