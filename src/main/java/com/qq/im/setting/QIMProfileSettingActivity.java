package com.qq.im.setting;

import android.content.Context;
import android.content.Intent;

import com.qq.im.profile.QIMProfile;
import com.tencent.mobileqq.app.BaseActivity;

/** The own profile's settings screen; it is given the profile and its cover and returns the cover (QIMProfileSettingActivityCoverImageInfo). */
public class QIMProfileSettingActivity
  extends BaseActivity
{
  public static Intent createIntent(Context context, QIMProfile profile, QIMProfileSettingActivity$CoverImage cover)
  {
    Intent intent = new Intent(context, QIMProfileSettingActivity.class);
    intent.putExtra("key_qim_profileinfo", profile);
    intent.putExtra("QIMProfileSettingActivityCoverImageInfo", cover);
    return intent;
  }
}
