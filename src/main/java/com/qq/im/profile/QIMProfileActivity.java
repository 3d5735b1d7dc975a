package com.qq.im.profile;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * An account's profile screen, opened with the account (extra uin) and where it was opened from.
 */
public class QIMProfileActivity
  extends BaseActivity
{
  public static void launch(QQAppInterface app, Activity activity, String uin, int from)
  {
    Intent intent = new Intent(activity, QIMProfileActivity.class);
    intent.putExtra("uin", uin);
    intent.putExtra("from", from);
    activity.startActivity(intent);
  }
}
