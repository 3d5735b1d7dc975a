/*
 * Handler bound to the looper passed in; for message 1, sent by TroopAssisLoadTroopsRunnable, it
 * gives the adapter TroopManager's current group list with the activity's latest mode map, then
 * expands every section.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;
import com.tencent.mobileqq.app.TroopManager;

/** Message 1: the groups and their modes are read; the list is drawn again, all sections open. */
public class TroopAssisUiHandler extends Handler {
    final TroopAssisSettingActivity activity;

    public TroopAssisUiHandler(TroopAssisSettingActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and so is a message that arrives while the adapter is
        // still null.
        if (msg.what == 1 && this.activity.adapter != null) {
            this.activity.adapter.setData(((TroopManager) this.activity.app.getManager(51)).getTroopList(), this.activity.troopMessageSettings);
            this.activity.expandAllGroups();
        }
    }
}
