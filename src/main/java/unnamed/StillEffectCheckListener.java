/*
 * Checked-change listener that writes the new state through SettingCloneUtil under
 * qqsetting_still_effect_key, with the still_effect_setting string and a null second argument. It
 * then passes the same state to applySwitchesVisible.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tencent.mobileqq.activity.EffectMatSettingActivity;
import com.tencent.mobileqq.msf.sdk.SettingCloneUtil;
import com.tencent.qim.R;

/** The still-effect switch: kept, and the comic and fantasy switches show only while it is on. */
public class StillEffectCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final EffectMatSettingActivity activity;

  public StillEffectCheckListener(EffectMatSettingActivity activity)
  {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    SettingCloneUtil.writeValue(this.activity, null, this.activity.getString(R.string.still_effect_setting), "qqsetting_still_effect_key", isChecked);
    EffectMatSettingActivity.applySwitchesVisible(this.activity, isChecked);
  }
}
