/*
 * Fills a fixed layout of labelled lines from a QIMProfile. When the intent carries no profile,
 * the screen shows the manager's cached copy or a blank profile, registers an observer and asks
 * the handler for a fresh copy. The observer redraws only for a successful load of the same uin.
 * finish always reports an unchanged result, and the observer is removed in doOnDestroy.
 */
package com.tencent.mobileqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileManager;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;

/**
 * The details of a profile (nick, gender, age, constellation, career, school, company, signature):
 * the one the card hands it (key_qim_profileinfo, request 1022), or, given the uin alone (the feed's
 * fill-in-profile row), the one QIMProfileManager keeps, then the one QIMProfileHandler fetches.
 * It returns to the card as the settings screen does when nothing changed.
 */
public class FriendProfileMoreInfoActivity
  extends IphoneTitleBarActivity
{
  private String uin;
  private final QIMProfileObserver observer = new QIMProfileObserver()
  {
    @Override
    public void onProfileLoaded(QIMProfileResult result, QIMProfile profile)
    {
      // The observer may hear loads for other accounts, so the numeric uin is compared as text.
      // For example, profile.uin 10001 matches the extra "10001"; a load for any other uin is
      // ignored.
      if ((result.success) && (profile != null) && (String.valueOf(profile.uin).equals(uin))) {
        show(profile);
      }
    }
  };

  /** Opens the more-info page of the account's own profile (the feed's fill-in-profile row). */
  public static Intent createIntent(Context context, QQAppInterface app, QIMProfile profile)
  {
    Intent intent = new Intent(context, FriendProfileMoreInfoActivity.class);
    // Without a profile, the page opens for the current account's uin.
    intent.putExtra("uin", profile != null ? String.valueOf(profile.uin) : app.getCurrentAccountUin());
    return intent;
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.friend_profile_more_info);
    setTitle(R.string.more_info_title);
    this.uin = getIntent().getStringExtra("uin");
    QIMProfile profile = (QIMProfile)getIntent().getParcelableExtra("key_qim_profileinfo");
    if (profile == null)
    {
      profile = ((QIMProfileManager)this.app.getManager(224)).getProfile(1L, this.uin);
      // The observer is added before the request is sent, so the reply has a listener to reach.
      this.app.addObserver(this.observer);
      ((QIMProfileHandler)this.app.getBusinessHandler(112)).requestProfileInfo(1L, this.uin, "FriendProfileMoreInfoActivity");
    }
    // A blank profile stands in when nothing is cached, so show never sees null and every line
    // just shows an empty value.
    show(profile == null ? new QIMProfile() : profile);
    return true;
  }

  private void show(QIMProfile p)
  {
    // Gender code 1 maps to male and 2 to female; any other value shows nothing.
    String gender = p.gender == 1 ? getString(R.string.more_info_male) : (p.gender == 2 ? getString(R.string.more_info_female) : "");
    line(R.id.more_info_nick, R.string.more_info_nick, p.nickName);
    line(R.id.more_info_gender, R.string.more_info_gender, gender);
    // An age of 25 shows as "25岁"; zero or a negative age shows nothing.
    line(R.id.more_info_age, R.string.more_info_age, p.age > 0 ? (int)p.age + "岁" : "");
    line(R.id.more_info_constellation, R.string.more_info_constellation, p.constellation);
    line(R.id.more_info_career, R.string.more_info_career, p.career);
    line(R.id.more_info_school, R.string.more_info_school, p.school);
    line(R.id.more_info_company, R.string.more_info_company, p.company);
    line(R.id.more_info_signature, R.string.more_info_signature, p.signature);
  }

  /**
   * A null value is turned into an empty string before being formatted into the label's string, so
   * the line never shows "null".
   */
  private void line(int viewId, int labelId, String value)
  {
    ((TextView)findViewById(viewId)).setText(getString(labelId, value == null ? "" : value));
  }

  @Override
  public void finish()
  {
    // Every exit, Back included, reports RESULT_OK with the changed flag set to false.
    setResult(RESULT_OK, new Intent().putExtra("QIMProfileSettingActivityisChanged", false));
    super.finish();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // The observer is removed after the base teardown.
    this.app.removeObserver(this.observer);
  }
}
