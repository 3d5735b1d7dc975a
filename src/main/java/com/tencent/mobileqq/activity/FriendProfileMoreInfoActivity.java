package com.tencent.mobileqq.activity;

import android.content.Context;
import android.content.Intent;

import com.qq.im.profile.QIMProfile;
import com.tencent.mobileqq.app.QQAppInterface;

/** More information of a friend's profile. */
public class FriendProfileMoreInfoActivity extends com.tencent.mobileqq.app.BaseActivity
{
  /** Opens the more-info page of the account's own profile (the feed's fill-in-profile row). */
  public static Intent createIntent(Context context, QQAppInterface app, QIMProfile profile)
  {
    Intent intent = new Intent(context, FriendProfileMoreInfoActivity.class);
    intent.putExtra("uin", profile != null ? String.valueOf(profile.uin) : app.getCurrentAccountUin());
    return intent;
  }
}
