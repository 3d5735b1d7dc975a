/*
 * Cancel handler of the progress dialog. It passes result 3 with no data to the activity's
 * forwardFinishWithResult, so cancelling the dialog, for example with back, ends the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.DOVAddFriendVerifyActivity;

/** Cancelling the verify screen's progress dialog closes the screen (key_result 3, as its close button does). */
public class ProgressCancelListener
  implements DialogInterface.OnCancelListener
{
  private final DOVAddFriendVerifyActivity activity;

  public ProgressCancelListener(DOVAddFriendVerifyActivity activity)
  {
    this.activity = activity;
  }

  public void onCancel(DialogInterface dialog)
  {
    DOVAddFriendVerifyActivity.forwardFinishWithResult(this.activity, 3, null);
  }
}
