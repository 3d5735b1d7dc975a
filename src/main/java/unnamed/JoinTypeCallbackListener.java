/*
 * A member API callback that forwards the reply to the plugin's activity-result path when it
 * belongs to the group that was asked about.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.biz.troop.TroopMemberApiClient$Callback;
import com.tencent.mobileqq.jsp.UiApiPlugin;

/** openSetJoinType: the group's join option came back; the page hears it as the setting's result (code 12). */
public class JoinTypeCallbackListener
  implements TroopMemberApiClient$Callback
{
  private final UiApiPlugin plugin;
  private final String troopUin;

  public JoinTypeCallbackListener(UiApiPlugin plugin, String troopUin)
  {
    this.plugin = plugin;
    this.troopUin = troopUin;
  }

  public void callback(Bundle result)
  {
    // Replies for another group are dropped. The result Bundle is copied into a fresh Intent with
    // request 12 and result -1.
    if (this.troopUin.equals(result.getString("troop_uin"))) {
      this.plugin.onActivityResult(new Intent().putExtras(result), (byte) 12, -1);
    }
  }
}
