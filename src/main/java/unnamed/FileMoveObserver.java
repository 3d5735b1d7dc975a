/*
 * Handles the server's answer to a move. In both cases it hides the progress first. On success it
 * updates the troop file manager, shows a success toast and finishes the activity with the file id
 * and target folder id as result extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.biz.troop.file.MoveFileActivity;
import com.tencent.biz.troop.file.TroopFileProtocol$MoveFileObserver;
import com.tencent.mobileqq.troop.data.TroopFileInfo;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/**
 * The move's answer: on success the screen closes with the target folder (extra "folder_id");
 * on failure the reason is shown and the screen stays.
 */
public class FileMoveObserver extends TroopFileProtocol$MoveFileObserver
{
  private final MoveFileActivity activity;
  private final TroopFileInfo target;

  public FileMoveObserver(MoveFileActivity activity, TroopFileInfo target)
  {
    this.activity = activity;
    this.target = target;
  }

  public void onResult(boolean ok, String errorMsg)
  {
    // Progress is hidden before the branch, so it never stays up after an answer arrives.
    this.activity.dismissProgress();
    if (!ok)
    {
      // A null or empty server message falls back to the generic failure text.
      QQToast.makeText(this.activity, QQToast.ICON_ERROR, errorMsg != null && errorMsg.length() > 0 ? errorMsg : this.activity.getString(R.string.troop_file_move_failed), 0).show();
      return;
    }
    // The local file record is updated before the activity finishes, so the screen it returns to
    // sees the file in its new folder.
    MoveFileActivity.getTroopFileManager(this.activity).onFileMoved(MoveFileActivity.getFileId(this.activity), this.target.fileId);
    QQToast.makeText(this.activity, QQToast.ICON_SUCCESS, this.activity.getString(R.string.troop_file_moved), 0).show();
    // The caller receives both "file_id" and "folder_id" with RESULT_OK.
    Intent data = new Intent();
    data.putExtra("file_id", MoveFileActivity.getFileId(this.activity));
    data.putExtra("folder_id", this.target.fileId);
    this.activity.setResult(Activity.RESULT_OK, data);
    this.activity.finish();
  }
}
