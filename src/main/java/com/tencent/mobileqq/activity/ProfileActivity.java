/*
 * Static helpers: both openers put the AllInOne under the "AllInOne" extra for QIMProfileActivity,
 * one plainly and one for a result, and isSelfUin compares a uin with the runtime's current
 * account.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.AppRuntime;

/** Opens the profile card of an AllInOne (in QIMProfileActivity) and tells whether a uin is the signed-in account. */
public class ProfileActivity
{
  public static void openProfileCard(Context context, ProfileActivity$AllInOne allInOne)
  {
    Intent intent = new Intent(context, QIMProfileActivity.class);
    intent.putExtra("AllInOne", allInOne);
    // A non-activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added; an
    // activity starts the card in its own task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void openProfileCard(Activity activity, ProfileActivity$AllInOne allInOne, int requestCode)
  {
    // Identical to openProfileCardForResult; the result comes back to the activity under
    // requestCode.
    openProfileCardForResult(activity, allInOne, requestCode);
  }

  public static void openProfileCardForResult(Activity activity, ProfileActivity$AllInOne allInOne, int requestCode)
  {
    Intent intent = new Intent(activity, QIMProfileActivity.class);
    intent.putExtra("AllInOne", allInOne);
    activity.startActivityForResult(intent, requestCode);
  }

  public static boolean isSelfUin(String uin)
  {
    AppRuntime runtime = BaseApplicationImpl.getApplication().getRuntime();
    // false when there is no runtime or when uin is null.
    return (runtime != null) && (uin != null) && (uin.equals(runtime.getAccount()));
  }
}
