/*
 * Positive-button handler of the link dialog. It asks the activity to bind the related account,
 * dismisses the dialog and then finishes the activity, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;

/** "Link" in the link dialog: links the account that is not linked yet, then the screen closes. */
public class PositiveClickListener
  implements DialogInterface.OnClickListener
{
  private final QIMForgetPasswordActivity activity;

  public PositiveClickListener(QIMForgetPasswordActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    QIMForgetPasswordActivity.doBindRelationAccount(this.activity);
    dialog.dismiss();
    this.activity.finish();
  }
}
