/*
 * Starts the profile card's follow-up screens and gives sizes and paths for avatar cropping. The
 * more-info intent and the profile-more screen carry the uin under "uin". Every avatar entry point
 * goes through showAvatar, which opens CardPicGalleryActivity with an id and an optional url.
 * uploadAvatar always answers false.
 */
package com.tencent.mobileqq.util;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.ProfileCardMoreActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.businessCard.activity.CardPicGalleryActivity;
import com.tencent.mobileqq.businessCard.data.BusinessCard;

import java.io.File;

/** Profile card helpers: the more-info intents, the large avatar screen, the avatar crop. */
public class ProfileCardUtil
{
  /** The chat type of a profile: 1006 for a phone contact, 0 (one-to-one) otherwise. */
  public static int getUinType(ProfileActivity$AllInOne allInOne)
  {
    // E.g. a phone contact's profile gives 1006 and a friend's profile gives 0.
    return ProfileActivity$AllInOne.isPhoneNumberProfile(allInOne) ? 1006 : 0;
  }

  /**
   * Fills the given intent in place and returns it. cardId is added only when a business card is
   * passed, so the receiver must allow it to be missing.
   */
  public static Intent buildMoreInfoIntent(Intent intent, String uin, QQAppInterface app, ProfileActivity$AllInOne allInOne, BusinessCard card)
  {
    intent.putExtra("uin", uin);
    intent.putExtra("AllInOne", allInOne);
    if (card != null) {
      intent.putExtra("cardId", card.cardId);
    }
    return intent;
  }

  public static void openProfileMore(String uin, QQAppInterface app, Activity activity)
  {
    Intent intent = new Intent(activity, ProfileCardMoreActivity.class);
    intent.putExtra("uin", uin);
    activity.startActivity(intent);
  }

  public static void showContactAvatar(Activity activity, ImageView view, String phone)
  {
    // The phone number travels in the "uin" extra, with a null url.
    showAvatar(activity, phone, null);
  }

  public static void showAvatarByUrl(Activity activity, ImageView view, String uin, String url)
  {
    showAvatar(activity, uin, url);
  }

  public static void showFriendAvatar(Activity activity, ImageView view, String uin, long timestamp, int index, ProfileActivity$AllInOne viewer)
  {
    showAvatar(activity, uin, null);
  }

  private static void showAvatar(Activity activity, String uin, String url)
  {
    Intent intent = new Intent(activity, CardPicGalleryActivity.class);
    intent.putExtra("uin", uin);
    // The url extra is always put, even when it is null.
    intent.putExtra("url", url);
    activity.startActivity(intent);
  }

  /** The side of the square an avatar is cropped to: the screen's shorter side. */
  public static int getCropSize(Activity activity)
  {
    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
    // E.g. a 1080x1920 screen gives 1080 in either orientation, because the smaller side is taken.
    return Math.min(dm.widthPixels, dm.heightPixels);
  }

  public static String getAvatarTempPath()
  {
    // Always the same file in the app cache folder, so each new crop overwrites the last one.
    return new File(BaseApplicationImpl.getApplication().getCacheDir(), "avatar_temp.jpg").getAbsolutePath();
  }

  /** Sends a new own avatar. There is no avatar upload in this build, so it is refused (false). */
  public static boolean uploadAvatar(QQAppInterface app, String path, Intent data)
  {
    return false;
  }
}
