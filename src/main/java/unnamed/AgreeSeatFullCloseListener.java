/*
 * Whichever button is pressed, the dialog is dismissed before result 5 is delivered to the
 * activity, and the button index is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.DOVFriendApplyActivity;

/** The seat-full dialog shown on agree, "got it": the application cannot be agreed to, so the screen closes (key_result 5). */
public class AgreeSeatFullCloseListener
  implements DialogInterface.OnClickListener
{
  private final DOVFriendApplyActivity activity;

  public AgreeSeatFullCloseListener(DOVFriendApplyActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    DOVFriendApplyActivity.deliverResult(this.activity, 5);
  }
}
