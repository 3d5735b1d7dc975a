/*
 * Handles a button on a group's message-mode sheet: indexes 0 to 3 map through MODES, so index 1
 * sends mode 4, and the server request goes out only when that mode differs from currentMode.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/** A mode picked on a group's sheet (its buttons are modes 1, 4, 2, 3): a new one is sent to the server. */
public class TroopAssisMessageSettingSheetListener implements ActionSheet$OnButtonClickListener {
    private static final int[] MODES = { 1, 4, 2, 3 };
    final TroopAssisSettingActivity activity;
    final int currentMode;
    final TroopInfo troopInfo;
    final ActionSheet sheet;

    public TroopAssisMessageSettingSheetListener(TroopAssisSettingActivity activity, int currentMode, TroopInfo troopInfo, ActionSheet sheet) {
        this.activity = activity;
        this.currentMode = currentMode;
        this.troopInfo = troopInfo;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        // Out-of-range indexes and picking the current mode send nothing, but the sheet is
        // dismissed in every case.
        if (which >= 0 && which < MODES.length && MODES[which] != this.currentMode) {
            this.activity.roamSettingController.setTroopMsgFilter(this.troopInfo.troopuin, MODES[which]);
        }
        this.sheet.dismiss();
    }
}
