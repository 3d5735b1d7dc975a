/*
 * Forwards every change of the switch's checked state, together with the activity's app, to
 * TroopAssistantManager's shared instance, so toggling the switch writes the enabled setting at
 * once with no confirmation step.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;
import com.tencent.mobileqq.managers.TroopAssistantManager;

/** The master switch of the troop assistant. */
public class TroopAssisSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TroopAssisSettingActivity activity;

    public TroopAssisSwitchListener(TroopAssisSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TroopAssistantManager.getInstance().setSettingEnabled(this.activity.app, isChecked);
    }
}
