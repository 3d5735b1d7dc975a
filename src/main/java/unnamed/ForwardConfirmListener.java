/*
 * Dialog click handler that launches the forward picker from the video cover activity with the
 * prepared intent. Request code 103 makes the result come back to that activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.qq.im.profile.QIMVideoCoverAcitivity;
import com.tencent.mobileqq.forward.ForwardBaseOption;

/** The user accepts the data use: the forward picker opens with the cover video (request 103). */
public class ForwardConfirmListener
  implements DialogInterface.OnClickListener
{
  final QIMVideoCoverAcitivity activity;
  final Intent intent;

  public ForwardConfirmListener(QIMVideoCoverAcitivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The button index is ignored, so any button wired to this listener opens the picker.
    ForwardBaseOption.startForwardActivityForResult(this.activity, this.intent, 103);
  }
}
