/*
 * Dialog button handler that cancels the troop dialog stored at construction, but only if it
 * exists and is showing; the dialog passed to onClick is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class DialogCancelListener implements DialogInterface.OnClickListener
{
  public DialogCancelListener(ChatSettingForTroop troop, QQCustomDialog dialog)
  {
    this.troop = troop;
    this.dialog = dialog;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.cancel();
  }

  final ChatSettingForTroop troop;
  final QQCustomDialog dialog;
}
