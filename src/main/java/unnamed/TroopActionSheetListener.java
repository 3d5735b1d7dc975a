/*
 * Handles a choice from the troop action sheet by the item's action id: 22 shares the troop, 16
 * reports it and opens the report page, and 15 runs the screen's menu hook. The sheet is dismissed
 * after any choice, including ids not handled here.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.troopshare.TroopShareUtility;
import com.tencent.mobileqq.util.ProfileCardUtil;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

public class TroopActionSheetListener implements ActionSheet$OnButtonClickListener
{
  public TroopActionSheetListener(ChatSettingForTroop troop, ActionSheet sheet)
  {
    this.troop = troop;
    this.sheet = sheet;
  }

  public void OnClick(View view, int index)
  {
    switch (sheet.getItem(index).actionId)
    {
    case 22:
      // The share helper is created on the first share and kept on the screen for later shares.
      if (troop.troopShareUtility == null)
        troop.troopShareUtility = new TroopShareUtility(troop, troop.troopInfoData);
      troop.troopShareUtility.share(troop.troopInfoData);
      troop.report("Grp_Admin_data", "Clk_share", "");
      break;
    case 16:
      // Skipped when the screen is finishing or its data or app is gone; the sheet is still
      // dismissed below.
      if (troop.isFinishing() || troop.troopInfoData == null || troop.app == null)
        break;
      // Role code: "0" for owner, "1" for admin, "2" otherwise.
      String type = "2";
      if (troop.troopInfoData.bOwner)
        type = "0";
      else if (troop.troopInfoData.bAdmin)
        type = "1";
      ReportController.reportClickEvent(troop.app, "dc00899", "Grp_set", "", "Grp_data", "Clk_report", 0, 0, troop.troopInfoData.troopUin, type, "", "");
      ProfileCardUtil.openReportPage(troop, troop.troopInfoData.troopUin, null, troop.app.getAccount(), 1102);
      break;
    case 15:
      ChatSettingForTroop.onMenuItemClick(troop);
      break;
    }
    sheet.dismiss();
  }

  final ChatSettingForTroop troop;
  final ActionSheet sheet;
}
