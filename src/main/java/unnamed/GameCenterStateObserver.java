/*
 * Game center observer that asks the public account list to refresh its red-touch state on every
 * successful notice, whatever its type or bundle; failures are ignored.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mobileqq.activity.PublicAccountListActivity;
import com.tencent.mobileqq.observer.GameCenterObserver;

/** The accounts list listens to the game center's state: red points that came show on its badge. */
public class GameCenterStateObserver extends GameCenterObserver {
    final PublicAccountListActivity activity;

    public GameCenterStateObserver(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void onReceive(int type, boolean isSuccess, Bundle data) {
        if (isSuccess) {
            this.activity.refreshRedTouchState();
        }
    }
}
