/*
 * Builds the intent that opens a group's chat on SplashActivity with gift sending on, and turns
 * the returned result into a toast. The caller starts the intent for a result and passes the
 * returned data to onSendGiftResult.
 */
package com.tencent.mobileqq.troop.utils;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.widget.QQToast;

/** Group flowers and gifts: sent from the group's chat with its gift panel open. */
public class TroopGiftUtil
{
  /** The group's chat, opened with its gift panel, for a result. */
  public static Intent getSendGiftIntent(Activity activity, String troopUin, String from)
  {
    // AIOUtils prepares the intent for opening a chat; the extras below then name the group twice,
    // as uin and troop_uin, and set sendGift.
    Intent intent = AIOUtils.setOpenAIOIntent(new Intent(activity, SplashActivity.class), null);
    intent.putExtra("uin", troopUin);
    intent.putExtra("uintype", 1);
    intent.putExtra("sendGift", true);
    intent.putExtra("troop_uin", troopUin);
    intent.putExtra("from", from);
    return intent;
  }

  /** Tells the user how the gift went ("gift_result_msg" of the result). */
  public static void onSendGiftResult(Activity activity, Intent result, Object extra)
  {
    // result must not be null; if the message or the activity is missing, no toast is shown.
    String message = result.getStringExtra("gift_result_msg");
    if (activity != null && message != null) {
      QQToast.makeText(activity, QQToast.ICON_SUCCESS, message, 0).show();
    }
  }
}
