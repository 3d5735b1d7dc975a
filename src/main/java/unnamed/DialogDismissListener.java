/*
 * Calls the holder's callExitModifyRemark on any dismissal of the dialog, whether by a button,
 * back or a tap outside.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.activityfeeds.ActivityFeedsAddedOrFellowHolder;

/** Closing the remark dialog ends the row's remark editing. */
public class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  private final ActivityFeedsAddedOrFellowHolder holder;

  public DialogDismissListener(ActivityFeedsAddedOrFellowHolder holder)
  {
    this.holder = holder;
  }

  public void onDismiss(DialogInterface dialog)
  {
    ActivityFeedsAddedOrFellowHolder.callExitModifyRemark(this.holder);
  }
}
