/*
 * Handles taps on the troop settings title bar by view id: the left button runs the screen's
 * left-click hook and closes the screen, and the right button runs its right-click hook and
 * reports the click.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.ChatSettingForTroop;

public class ChatSettingTroopClickListener implements View.OnClickListener
{
  public ChatSettingTroopClickListener(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131297260:
      ChatSettingForTroop.onTitleLeftClick(troop);
      troop.finish();
      break;
    case 2131297263:
      ChatSettingForTroop.onTitleRightClick(troop);
      // Role code for the report: "0" for owner, "1" for admin, "2" otherwise; owner wins if both
      // flags are set.
      String type = "2";
      if (troop.troopInfoData.bOwner)
        type = "0";
      else if (troop.troopInfoData.bAdmin)
        type = "1";
      troop.report("Grp_data", "Clk_upright", type);
      break;
    }
  }

  final ChatSettingForTroop troop;
}
