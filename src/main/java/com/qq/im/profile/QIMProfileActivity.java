/*
 * Every static launcher ends in start, which puts a ProfileActivity$AllInOne in the AllInOne extra
 * and starts this screen. doOnCreate reads it back, or builds one from plain uin and source
 * extras, and adds QIMProfileFragment once into a generated container. Activity results and new
 * intents carrying a photo path are passed to every QIMProfileFragment in the fragment manager.
 * decodeSampledBitmap is a helper that stands on its own.
 */
package com.qq.im.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * The profile screen: hosts QIMProfileFragment for the AllInOne of its intent. The launchers build
 * that AllInOne from an account's uin and the source of the visit (96 fans list, 98 feeds,
 * 103 Q&A, 104 friend requests).
 */
public class QIMProfileActivity
  extends BaseActivity
{
  public static void launch(QQAppInterface app, Context context, String uin, int source)
  {
    start(context, new ProfileActivity$AllInOne(uin, source));
  }

  public static void startProfile(QQAppInterface app, Context context, String uin, int source)
  {
    launch(app, context, uin, source);
  }

  /**
   * startProfile and this overload both do exactly what launch does.
   */
  public static void openProfile(QQAppInterface app, Context context, String uin, int source)
  {
    launch(app, context, uin, source);
  }

  /** accountType is the profile's account type (1 uin, 2 linked account, 3 phone), read by the card for sources 94 to 96. */
  public static void openProfile(QQAppInterface app, Context context, int accountType, String uin, String name, int source)
  {
    ProfileActivity$AllInOne allInOne = new ProfileActivity$AllInOne(uin, source);
    // profileSource holds the account type; the visit source goes to the constructor.
    allInOne.profileSource = accountType;
    allInOne.nickname = name;
    start(context, allInOne);
  }

  private static void start(Context context, ProfileActivity$AllInOne allInOne)
  {
    Intent intent = new Intent(context, QIMProfileActivity.class);
    intent.putExtra("AllInOne", allInOne);
    // Starting an activity from a context that is not an activity needs a new task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** A bitmap of the resource scaled down by a power of two to about reqWidth x reqHeight. */
  public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the size, without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(res, resId, options);
    int sample = 1;
    // Doubles the sample while the halved image still covers the request on both sides. E.g.
    // 2000x1000 for 400x300: sample 2 gives 1000x500, and sample 4 would give 500x250, which is
    // below 300 high, so the sample stays 2.
    while ((options.outHeight / (sample * 2) >= reqHeight) && (options.outWidth / (sample * 2) >= reqWidth)) {
      sample *= 2;
    }
    options.inSampleSize = sample;
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeResource(res, resId, options);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    ProfileActivity$AllInOne allInOne = (ProfileActivity$AllInOne)getIntent().getParcelableExtra("AllInOne");
    // Falls back to plain uin and source extras, with the source defaulting to 98.
    if ((allInOne == null) && (getIntent().getStringExtra("uin") != null)) {
      allInOne = new ProfileActivity$AllInOne(getIntent().getStringExtra("uin"), getIntent().getIntExtra("source", 98));
    }
    if ((allInOne == null) || (this.app == null)) {
      // With no profile or no app interface, no content is built.
      return false;
    }
    FrameLayout content = new FrameLayout(this);
    // A generated id gives the fragment a container that cannot clash with ids from layouts.
    content.setId(android.view.View.generateViewId());
    setContentView(content);
    // On recreation the fragment manager restores the card itself; adding it again would create a
    // second card.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(content.getId(), QIMProfileFragment.newInstance(allInOne)).commitNow();
    }
    return true;
  }

  /** A screen the card started through this activity (the settings, 1022) answers to the card. */
  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    // A nonzero upper half marks a request started from a support fragment, which the fragment
    // manager routes to that fragment. Only activity-level codes are passed on here.
    if ((requestCode >> 16) != 0) {
      return;
    }
    for (android.support.v4.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
      if ((fragment instanceof QIMProfileFragment)) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  /** The photo editor brings the screen back with the cropped avatar (PhotoConst.SINGLE_PHOTO_PATH). */
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Only intents carrying a photo path are handled; others are ignored.
    if (intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH") == null) {
      return;
    }
    for (android.support.v4.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
      if ((fragment instanceof QIMProfileFragment)) {
        ((QIMProfileFragment)fragment).handlePhotoResult(intent);
      }
    }
  }
}
