/*
 * Receives the server's answer to a create-folder request on MoveFileActivity; the progress is
 * hidden first in both cases, then the activity either reopens the create dialog or inserts and
 * selects the new folder.
 */
package unnamed;

import com.tencent.biz.troop.file.MoveFileActivity;
import com.tencent.biz.troop.file.TroopFileProtocol$CreateFolderObserver;
import com.tencent.mobileqq.troop.data.TroopFileInfo;
import com.tencent.qim.R;

import java.util.List;

/**
 * The new folder's answer: it joins the list (after the root row, if any) and is selected; a
 * refusal opens the dialog again with the name typed and the reason under it.
 */
public class CreateFolderObserverImpl extends TroopFileProtocol$CreateFolderObserver
{
  private final MoveFileActivity activity;

  public CreateFolderObserverImpl(MoveFileActivity activity)
  {
    this.activity = activity;
  }

  public void onResult(boolean ok, TroopFileInfo folder, String errorMsg)
  {
    this.activity.dismissProgress();
    if (!ok)
    {
      // The name typed earlier, kept in newFolderName, refills the retry dialog; a null or empty
      // server message falls back to the generic failure text.
      this.activity.showCreateFolderDialog(this.activity.getString(R.string.troop_file_create_folder), null, this.activity.newFolderName, errorMsg != null && errorMsg.length() > 0 ? errorMsg : this.activity.getString(R.string.troop_file_create_failed));
      return;
    }
    // Cleared only on success, so a failed attempt keeps the name for the next dialog.
    this.activity.newFolderName = null;
    List folders = MoveFileActivity.getFolderList(this.activity);
    // A first entry whose fileId is "/" is the root row and the new folder goes just below it: in
    // [root, a, b] it lands at index 1, and in [a, b] or an empty list at index 0.
    int at = (!folders.isEmpty() && "/".equals(((TroopFileInfo)folders.get(0)).fileId)) ? 1 : 0;
    folders.add(at, folder);
    // Also stored in the activity's troop file manager, not only in the shown list.
    MoveFileActivity.getTroopFileManager(this.activity).put(folder);
    // The selection is reset to -1 before the new row at index at is clicked in code.
    MoveFileActivity.setSelectedPosition(this.activity, -1);
    this.activity.onItemClick(null, null, at, at);
  }
}
