/*
 * A show listener that reads the video path from the beginner task manager's config and starts it
 * in the video view once the dialog is up.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.main.MainAssistDialogController;
import com.tencent.mobileqq.widget.QQVideoView;

/** The new-user invite plays the beginner config's video ("dialog_video") while it shows. */
public class InviteVideoShowListener
  implements DialogInterface.OnShowListener
{
  private final MainAssistDialogController controller;
  private final QQVideoView videoView;

  public InviteVideoShowListener(MainAssistDialogController controller, QQVideoView videoView)
  {
    this.controller = controller;
    this.videoView = videoView;
  }

  public void onShow(DialogInterface dialog)
  {
    // The manager is fetched by index from QIMManager and cast, and the path is read again on each
    // show.
    String video = ((BeginnerTaskManager)QIMManager.getInstance().getManager(18)).getConfigString("dialog_video");
    // With a null or empty path no video is set and the view stays idle.
    if (!TextUtils.isEmpty(video))
    {
      this.videoView.setVideoPath(video);
      this.videoView.start();
    }
  }
}
