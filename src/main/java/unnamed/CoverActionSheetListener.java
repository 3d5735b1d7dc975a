/*
 * Action-sheet handler that picks the video path and runs the chosen action on it: sourcePath for
 * a resource video, previewPath otherwise. A null or empty path skips the action, and any button
 * index other than 0 or 1 does nothing. The sheet is dismissed in every case.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.qq.im.profile.QIMVideoCoverAcitivity;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/**
 * The cover preview's sheet: 0 forwards the video as a file, 1 saves it to the gallery. A video
 * from the app's resources is used through its copy (sourcePath) once that is made.
 */
public class CoverActionSheetListener
  implements ActionSheet$OnButtonClickListener
{
  final QIMVideoCoverAcitivity activity;
  final ActionSheet actionSheet;

  public CoverActionSheetListener(QIMVideoCoverAcitivity activity, ActionSheet actionSheet)
  {
    this.activity = activity;
    this.actionSheet = actionSheet;
  }

  public void OnClick(View view, int which)
  {
    String path = this.activity.isResourceVideo ? this.activity.sourcePath : this.activity.previewPath;
    if (!TextUtils.isEmpty(path))
    {
      if (which == 0) {
        this.activity.forwardCoverFile(path);
      } else if (which == 1) {
        this.activity.saveVideoToLocal(path);
      }
    }
    this.actionSheet.dismiss();
  }
}
