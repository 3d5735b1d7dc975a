/*
 * Opens the profile card of the given uin with a new AllInOne; the intent argument is not read.
 */
package com.tencent.biz.pubaccount.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;

/** Opens public (official) accounts. */
public class PublicAccountUtil
{
  /** Opens the account's card (uin) from a context. */
  public static void openAccountDetail(Intent intent, Context context, String uin)
  {
    ProfileActivity.openProfileCard(context, new ProfileActivity$AllInOne(uin, 0));
  }
}
