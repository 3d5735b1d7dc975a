/*
 * Dialog button listener that closes the retry dialog, shows the activity's progress dialog if
 * there is one, and sends the friend application again with the activity's uin, mobile and account
 * type.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.DOVFriendApplyActivity;
import com.tencent.mobileqq.app.FriendListHandler;

/** The retry dialog's "add again": agrees to the application once more. */
public class RetryAddFriendListener
  implements DialogInterface.OnClickListener
{
  private final DOVFriendApplyActivity activity;

  public RetryAddFriendListener(DOVFriendApplyActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // The progress dialog is optional: without it the request is still sent, only with no progress
    // shown.
    if (DOVFriendApplyActivity.getProgressDialog(this.activity) != null) {
      DOVFriendApplyActivity.getProgressDialog(this.activity).show();
    }
    FriendListHandler handler = (FriendListHandler)this.activity.app.getBusinessHandler(1);
    handler.handleFriendApply(3, DOVFriendApplyActivity.getUin(this.activity), DOVFriendApplyActivity.getMobile(this.activity), DOVFriendApplyActivity.getAccountType(this.activity), 0, 0, "", false, 0L);
  }
}
