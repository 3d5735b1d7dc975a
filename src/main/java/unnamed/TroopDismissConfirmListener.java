/*
 * Confirm handler for dismissing a troop. It creates a progress notifier if the screen has none.
 * It sends the dismiss request through business handler 20 only when the network is up and that
 * handler exists; otherwise it shows a short failure notice. In every case it then closes the
 * dialog and logs the confirm click.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.app.TroopHandler;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.QQProgressNotifier;

public class TroopDismissConfirmListener implements DialogInterface.OnClickListener
{
  public TroopDismissConfirmListener(ChatSettingForTroop troop, QQCustomDialog dialog)
  {
    this.troop = troop;
    this.dialog = dialog;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (troop.progressNotifier == null)
      troop.progressNotifier = new QQProgressNotifier(troop);
    TroopHandler handler = (TroopHandler)troop.app.getBusinessHandler(20);
    // Failure notice: with a handler but no network it shows 2131365934; with no handler it shows
    // 2131366199; both use duration 1500.
    if ((!NetworkUtil.isNetworkAvailable(troop.app.getApp().getApplicationContext())) || (handler == null))
      if (handler != null)
        troop.progressNotifier.show(2, 2131365934, 1500);
      else
        troop.progressNotifier.show(2, 2131366199, 1500);
    else
    {
      handler.dismissTroop(troop.troopInfoData.troopUin);
      // The waiting notice is shown after the request has been sent.
      troop.progressNotifier.show(0, 2131366195, 0);
    }
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.cancel();
    ReportController.reportClickEvent(troop.app, "CliOper", "", "", "Grp", "Dismiss_grp_OK", 0, 0, "", "", "", "");
  }

  final ChatSettingForTroop troop;
  final QQCustomDialog dialog;
}
