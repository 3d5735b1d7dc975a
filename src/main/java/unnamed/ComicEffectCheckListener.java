/*
 * Saves the switch's checked state on every change, through SettingCloneUtil.writeValue under the
 * key "qqsetting_still_effect_comic_key", with the still_effect_setting string and null as the
 * other arguments. Nothing changes on screen here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tencent.mobileqq.activity.EffectMatSettingActivity;
import com.tencent.mobileqq.msf.sdk.SettingCloneUtil;
import com.tencent.qim.R;

/** The comic still-effect switch, kept for the still detector (StillDetect reads it). */
public class ComicEffectCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final EffectMatSettingActivity activity;

  public ComicEffectCheckListener(EffectMatSettingActivity activity)
  {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    SettingCloneUtil.writeValue(this.activity, null, this.activity.getString(R.string.still_effect_setting), "qqsetting_still_effect_comic_key", isChecked);
  }
}
