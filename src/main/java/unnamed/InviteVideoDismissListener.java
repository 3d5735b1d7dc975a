/*
 * A dismiss listener that stops the video view when the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.main.MainAssistDialogController;
import com.tencent.mobileqq.widget.QQVideoView;

/** The invite's video stops with the dialog. */
public class InviteVideoDismissListener
  implements DialogInterface.OnDismissListener
{
  private final MainAssistDialogController controller;
  private final QQVideoView videoView;

  public InviteVideoDismissListener(MainAssistDialogController controller, QQVideoView videoView)
  {
    this.controller = controller;
    this.videoView = videoView;
  }

  public void onDismiss(DialogInterface dialog)
  {
    // Cancelling a dialog also dismisses it, so this covers both ways of closing.
    this.videoView.stopPlayback();
  }
}
