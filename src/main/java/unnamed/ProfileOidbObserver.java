/*
 * Business observer for the uin lookup. It opens a profile card for the uin that OidbUin.read
 * takes from the reply, using the plugin's current activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.jsp.UiApiPlugin;

import mqq.observer.BusinessObserver;

/** showProfile: the open id's uin came back (OidbSvc.0x716_48); its card opens. */
public class ProfileOidbObserver
  implements BusinessObserver
{
  private final UiApiPlugin plugin;

  public ProfileOidbObserver(UiApiPlugin plugin)
  {
    this.plugin = plugin;
  }

  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    String uin = OidbUin.read(isSuccess, data);
    Activity activity = this.plugin.mRuntime.getActivity();
    // No card opens when the read yields null or the plugin has no activity at this point.
    if (uin != null && activity != null) {
      ProfileActivity.openProfileCard(activity, new ProfileActivity$AllInOne(uin, 90));
    }
  }
}
