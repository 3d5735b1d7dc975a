/*
 * Server callbacks for the troop-assistant settings screen: each outcome that can change the
 * groups or their modes posts TroopAssisLoadTroopsRunnable to a background thread, which rereads
 * the modes and triggers the redraw.
 */
package unnamed;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.widget.QQToast;

/** The group list or a group's mode came from the server: the modes are read again and the list redrawn. */
public class TroopAssisFriendListObserver extends com.tencent.mobileqq.app.FriendListObserver {
    final TroopAssisSettingActivity activity;

    public TroopAssisFriendListObserver(TroopAssisSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onUpdateTroopList(boolean isSuccess) {
        if (isSuccess) {
            // Clearing first keeps the uins of groups that are no longer on the list out of the
            // mode lookup.
            this.activity.troopUins.clear();
            for (TroopInfo info : ((TroopManager) this.activity.app.getManager(51)).getTroopList()) {
                this.activity.troopUins.add(info.troopuin);
            }
            ThreadManager.post(new TroopAssisLoadTroopsRunnable(this.activity), 8, null, true);
        }
    }

    @Override
    protected void onSetTroopMsgFilter(boolean isSuccess, String troopUin, int mode) {
        if (!isSuccess) {
            // A failed mode change shows an error toast, but the modes are still reloaded, so the
            // list shows what is stored.
            QQToast.makeText(this.activity, QQToast.ICON_ERROR, "设置失败", 0).show();
        }
        ThreadManager.post(new TroopAssisLoadTroopsRunnable(this.activity), 8, null, true);
    }
}
