/*
 * Runs off the UI thread: it builds a fresh map from each uin in troopUins to its message-filter
 * mode from RoamSettingController, assigns it to the activity whole, and only then sends message 1
 * to the handler.
 */
package unnamed;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;
import com.tencent.mobileqq.utils.RoamSettingController;

import java.util.HashMap;
import java.util.Map;

/** Reads each listed group's message mode, then has the screen redraw its list (message 1). */
public class TroopAssisLoadTroopsRunnable implements Runnable {
    final TroopAssisSettingActivity activity;

    public TroopAssisLoadTroopsRunnable(TroopAssisSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RoamSettingController controller = (RoamSettingController) this.activity.app.getManager(30);
        // Duplicate uins in troopUins simply overwrite the same key.
        Map<String, Integer> settings = new HashMap<String, Integer>();
        for (String uin : this.activity.troopUins) {
            settings.put(uin, Integer.valueOf(controller.getTroopMsgFilter(uin)));
        }
        this.activity.troopMessageSettings = settings;
        this.activity.handler.sendEmptyMessage(1);
    }
}
