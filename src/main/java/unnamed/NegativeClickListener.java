/*
 * Dismisses the clicked dialog and then finishes QIMForgetPasswordActivity; the which argument is
 * ignored, so every button given this listener does the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** "Later" in the link dialog: nothing is linked and the screen closes. */
public class NegativeClickListener
  implements DialogInterface.OnClickListener
{
  private final QIMForgetPasswordActivity activity;

  public NegativeClickListener(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.finish();
  }
}
