package com.qq.im.profile;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/** The profile screen of an account (uin, account type, name, source of the visit). */
public class QIMProfileActivity
  extends BaseActivity
{
  public static void launch(QQAppInterface app, Context context, String uin, int source)
  {
    Intent intent = new Intent(context, QIMProfileActivity.class);
    intent.putExtra("uin", uin);
    intent.putExtra("source", source);
    context.startActivity(intent);
  }

  public static void startProfile(QQAppInterface app, Context context, String uin, int source)
  {
    launch(app, context, uin, source);
  }

  public static void openProfile(QQAppInterface app, Context context, int accountType, String uin, String name, int source)
  {
    Intent intent = new Intent(context, QIMProfileActivity.class);
    intent.putExtra("uin", uin);
    intent.putExtra("accountType", accountType);
    intent.putExtra("name", name);
    intent.putExtra("source", source);
    context.startActivity(intent);
  }
}
