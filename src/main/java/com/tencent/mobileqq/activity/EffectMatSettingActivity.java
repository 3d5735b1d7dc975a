/*
 * Settings page with three effect switches, each starting from a stored value under its own key in
 * one shared settings name. The still-effect switch decides whether the comic and fantasy switches
 * and their tips are shown, both on load and through applySwitchesVisible. Each switch has its own
 * change listener, so the activity's own onCheckedChanged does nothing.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.msf.sdk.SettingCloneUtil;
import com.tencent.mobileqq.widget.FormSwitchItem;
import com.tencent.qim.R;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.StillEffectCheckListener;
import unnamed.ComicEffectCheckListener;
import unnamed.FantasyEffectCheckListener;

public class EffectMatSettingActivity extends IphoneTitleBarActivity
  implements CompoundButton.OnCheckedChangeListener
{
  /**
   * All five views are looked up in initSwitches; setSwitchesVisible uses the comic and fantasy
   * views, so it must run after they are found.
   */
  TextView comicTipView;
  FormSwitchItem fantasyEffectSwitch;
  TextView fantasyTipView;
  FormSwitchItem comicEffectSwitch;
  FormSwitchItem stillEffectSwitch;

  /**
   * Static entry point that lets code holding the activity show or hide the dependent switches.
   */
  public static void applySwitchesVisible(EffectMatSettingActivity paramActivity, boolean paramBoolean)
  {
    paramActivity.setSwitchesVisible(paramBoolean);
  }

  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.doOnCreate(paramBundle);
    super.setContentView(R.layout.effect_mat_setting);
    super.setTitle(R.string.effect_mat_title);
    // Stream 3 is the music stream, so the volume keys adjust media volume while this page is
    // open.
    super.setVolumeControlStream(3);
    initSwitches();
    return true;
  }

  @Override
  public boolean showPreview()
  {
    // Sets a translucent status bar only on immersive-capable devices, before the base preview
    // logic runs.
    if (ImmersiveUtils.isSupporImmersive() == 1)
      super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    return super.showPreview();
  }

  @Override
  protected void doOnResume()
  {
    super.doOnResume();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
  }

  private void initSwitches()
  {
    this.stillEffectSwitch = ((FormSwitchItem)super.findViewById(R.id.still_effect_switch));
    boolean flag1 = SettingCloneUtil.readValue(this, null, getString(R.string.still_effect_setting), "qqsetting_still_effect_key", false);
    this.stillEffectSwitch.setChecked(flag1);
    this.stillEffectSwitch.setOnCheckedChangeListener(new StillEffectCheckListener(this));
    this.comicEffectSwitch = ((FormSwitchItem)super.findViewById(R.id.comic_effect_switch));
    // With nothing stored, comic defaults to on, while still and fantasy default to off.
    boolean flag2 = SettingCloneUtil.readValue(this, null, getString(R.string.still_effect_setting), "qqsetting_still_effect_comic_key", true);
    this.comicEffectSwitch.setChecked(flag2);
    this.comicEffectSwitch.setOnCheckedChangeListener(new ComicEffectCheckListener(this));
    this.comicTipView = ((TextView)super.findViewById(R.id.comic_effect_tip));
    this.fantasyEffectSwitch = ((FormSwitchItem)super.findViewById(R.id.fantasy_effect_switch));
    boolean flag3 = SettingCloneUtil.readValue(this, null, getString(R.string.still_effect_setting), "qqsetting_still_effect_fantasy_key", false);
    this.fantasyEffectSwitch.setChecked(flag3);
    this.fantasyEffectSwitch.setOnCheckedChangeListener(new FantasyEffectCheckListener(this));
    this.fantasyTipView = ((TextView)super.findViewById(R.id.fantasy_effect_tip));
    // The dependent switches follow the stored still-effect value; false hides them.
    setSwitchesVisible(flag1);
    // Spoken labels are set only when talkback is enabled.
    if (AppSetting.enableTalkBack)
    {
      this.stillEffectSwitch.setContentDescription("分身特效");
      this.comicEffectSwitch.setContentDescription("漫画特技");
      this.fantasyEffectSwitch.setContentDescription("光影特技");
    }
  }

  private void setSwitchesVisible(boolean paramBoolean)
  {
    // 8 is View.GONE and 0 is View.VISIBLE, so hidden views also take no space.
    int i = 8;
    if (paramBoolean)
      i = 0;
    this.comicEffectSwitch.setVisibility(i);
    this.comicTipView.setVisibility(i);
    this.fantasyEffectSwitch.setVisibility(i);
    this.fantasyTipView.setVisibility(i);
  }

  protected String setLastActivityName()
  {
    return super.getString(R.string.effect_mat_title);
  }

  /**
   * Left empty because each switch reports changes to its own listener set in initSwitches.
   */
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
  }
}
