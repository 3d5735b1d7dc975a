/*
 * Opens the profile card for the uin in the callback bundle, but only when an activity is still
 * available, the uin is non-empty and the bundle's "openId" equals the one this callback was made
 * for.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.biz.troop.TroopMemberApiClient$Callback;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.jsp.UiApiPlugin;

/** showProfile of a friend's open id: its uin came back; its card opens. */
public class OpenIdToUinCallback
  implements TroopMemberApiClient$Callback
{
  private final UiApiPlugin plugin;
  private final Integer appId;
  private final String openId;

  public OpenIdToUinCallback(UiApiPlugin plugin, Integer appId, String openId)
  {
    this.plugin = plugin;
    this.appId = appId;
    this.openId = openId;
  }

  public void callback(Bundle result)
  {
    String uin = result.getString("uin");
    Activity activity = this.plugin.mRuntime.getActivity();
    // Comparing openId drops an answer that belongs to a different request, even if it carries a
    // uin.
    if (activity != null && uin != null && !uin.isEmpty() && this.openId.equals(result.getString("openId"))) {
      ProfileActivity.openProfileCard(activity, new ProfileActivity$AllInOne(uin, 90));
    }
  }
}
