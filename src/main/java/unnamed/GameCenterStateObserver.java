package unnamed;

import com.tencent.mobileqq.activity.PublicAccountListActivity;
import com.tencent.mobileqq.observer.GameCenterObserver;

/** The accounts list listens to the game center's state; nothing in this slice reports it. */
public class GameCenterStateObserver extends GameCenterObserver {
    final PublicAccountListActivity activity;

    public GameCenterStateObserver(PublicAccountListActivity activity) {
        this.activity = activity;
    }
}
