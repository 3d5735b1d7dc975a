/*
 * BUTTON_POSITIVE calls InviteAlertControl.performJumpToAio; the dialog is dismissed whichever
 * button was hit.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.video.widget.InviteAlertControl;

/**
 * The dialog asking whether to leave the running same-frame chat for the inviter's chat: confirm
 * opens the inviter's chat, cancel stays.
 */
public class DialogCallback
  implements DialogInterface.OnClickListener
{
  private final InviteAlertControl control;

  public DialogCallback(InviteAlertControl control)
  {
    this.control = control;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      InviteAlertControl.performJumpToAio(this.control);
    }
    // Any other button only closes the dialog.
    dialog.dismiss();
  }
}
