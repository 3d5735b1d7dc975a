/*
 * Dialog button handler that dismisses the retry dialog and then ends the application screen
 * through deliverResult with code 5.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.DOVFriendApplyActivity;

/** The retry dialog's "no thanks": closes the application screen as its close button does (key_result 5). */
public class GiveUpAddFriendListener
  implements DialogInterface.OnClickListener
{
  private final DOVFriendApplyActivity activity;

  public GiveUpAddFriendListener(DOVFriendApplyActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The dialog is dismissed first, so it does not outlive the screen being closed.
    dialog.dismiss();
    DOVFriendApplyActivity.deliverResult(this.activity, 5);
  }
}
