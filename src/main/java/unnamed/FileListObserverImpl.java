/*
 * Handles one page of the folder listing for the move screen. It adds the page's folders to the
 * activity's list and registers them with the troop file manager. It also stores the paging state
 * (end flag, next index, list flag, cookie) that the next request uses, and then refreshes the
 * adapter and footer.
 */
package unnamed;

import com.tencent.biz.troop.file.MoveFileActivity;
import com.tencent.biz.troop.file.TroopFileProtocol$GetFileListObserver;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.troop.data.TroopFileInfo;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

import java.util.List;

/**
 * Adds a page of the group's folders to MoveFileActivity's list. On the first page of a file that
 * is inside a folder, the group's root ("/") comes first, so the file can be moved back there.
 */
public class FileListObserverImpl extends TroopFileProtocol$GetFileListObserver
{
  private final MoveFileActivity activity;

  public FileListObserverImpl(MoveFileActivity activity)
  {
    this.activity = activity;
  }

  public void onResult(boolean ok, boolean isEnd, int nextIndex, int listFlag, List<TroopFileInfo> files, ByteStringMicro cookie, String errorMsg)
  {
    // The flag is cleared on failure as well, so scrolling to the end can request the page again.
    this.activity.isRequesting = false;
    if (!ok)
    {
      QQToast.makeText(this.activity, QQToast.ICON_ERROR, errorMsg != null ? errorMsg : this.activity.getString(R.string.troop_file_list_failed), 0).show();
      this.activity.updateFooter(true);
      return;
    }
    // requestCount counts successful pages only.
    this.activity.requestCount += 1;
    List folders = MoveFileActivity.getFolderList(this.activity);
    // The root entry is added only when the list is still empty and the current folder is not "/",
    // which in practice means before the first page's folders.
    if (folders.isEmpty() && !"/".equals(MoveFileActivity.getFolderId(this.activity)))
    {
      TroopFileInfo root = new TroopFileInfo();
      root.fileId = "/";
      root.name = this.activity.getString(R.string.troop_file_root);
      root.isFolder = true;
      folders.add(root);
    }
    for (TroopFileInfo f : files)
    {
      // Plain files are skipped; only folders can be move targets.
      if (f.isFolder)
      {
        folders.add(f);
        MoveFileActivity.getTroopFileManager(this.activity).put(f);
      }
    }
    // The paging state is replaced with the server's values, and the next request continues from
    // them.
    MoveFileActivity.setEndReached(this.activity, isEnd);
    MoveFileActivity.setStartIndex(this.activity, nextIndex);
    MoveFileActivity.setListFlag(this.activity, listFlag);
    MoveFileActivity.setCookie(this.activity, cookie);
    MoveFileActivity.getAdapter(this.activity).notifyDataSetChanged();
    this.activity.updateFooter(isEnd);
  }
}
