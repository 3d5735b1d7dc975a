/*
 * Two lookups chained through callbacks: onReceive gets the group's uin from the reply through
 * OidbUin, then asks the member API client to turn the open id into the member's uin. The inner
 * callback then opens TroopMemberCardActivity with both uins. The appId, openId and accessToken
 * given at construction feed only the second lookup, and the plugin's shared troopApiClient is
 * created and bound on first use.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.biz.troop.TroopMemberApiClient;
import com.tencent.biz.troop.TroopMemberApiClient$Callback;
import com.tencent.mobileqq.activity.TroopMemberCardActivity;
import com.tencent.mobileqq.jsp.UiApiPlugin;

import mqq.observer.BusinessObserver;

/** openGroupCard: the group's uin came back; then the member's uin is asked for and the member card opens. */
public class GroupCardObserver
  implements BusinessObserver
{
  private final UiApiPlugin plugin;
  private final Integer appId;
  private final String openId;
  private final String accessToken;

  public GroupCardObserver(UiApiPlugin plugin, Integer appId, String openId, String accessToken)
  {
    this.plugin = plugin;
    this.appId = appId;
    this.openId = openId;
    this.accessToken = accessToken;
  }

  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    // A null uin ends the chain here, and no member lookup is made.
    final String troopUin = OidbUin.read(isSuccess, data);
    if (troopUin == null) {
      return;
    }
    if (this.plugin.troopApiClient == null)
    {
      this.plugin.troopApiClient = TroopMemberApiClient.getInstance();
      this.plugin.troopApiClient.bind();
    }
    this.plugin.troopApiClient.getUinByOpenId(this.appId, this.openId, this.accessToken, new TroopMemberApiClient$Callback()
    {
      public void callback(Bundle result)
      {
        // The activity is read when the reply arrives, so a page closed meanwhile gives null and
        // nothing opens.
        Activity activity = GroupCardObserver.this.plugin.mRuntime.getActivity();
        String memberUin = result.getString("uin");
        if (activity != null && memberUin != null && !memberUin.isEmpty()) {
          activity.startActivity(new Intent(activity, TroopMemberCardActivity.class).putExtra("troopUin", troopUin).putExtra("memberUin", memberUin));
        }
      }
    });
  }
}
