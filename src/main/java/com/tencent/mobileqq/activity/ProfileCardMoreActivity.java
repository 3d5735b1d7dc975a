/*
 * Fills two text lines from the intent. The display name is taken from SHARE_NICK_NAME, then from
 * the passed profile, then from QIMProfileManager's lookup by uin, and is empty if none of these
 * gives one; the second line shows the uin.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileManager;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.qim.R;

/**
 * The profile card's more screen (a stranger's card, request 1012, and ProfileCardUtil.openProfileMore):
 * the name (SHARE_NICK_NAME, which the card sets once a remark named it, else the nick of the profile
 * it hands over, key_qim_profileinfo, or, given the uin alone, of the one QIMProfileManager keeps)
 * and the account (uin) it was opened for.
 */
public class ProfileCardMoreActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.profile_card_more);
    setTitle(R.string.card_more_title);
    String uin = getIntent().getStringExtra("uin");
    String name = getIntent().getStringExtra("SHARE_NICK_NAME");
    if (TextUtils.isEmpty(name))
    {
      // The manager lookup runs only when neither a name nor a profile came with the intent.
      QIMProfile profile = (QIMProfile)getIntent().getParcelableExtra("key_qim_profileinfo");
      if (profile == null) {
        profile = ((QIMProfileManager)this.app.getManager(224)).getProfile(1L, uin);
      }
      // A null profile from both sources leaves the name empty rather than null.
      name = profile == null ? "" : profile.nickName;
    }
    ((TextView)findViewById(R.id.card_more_name)).setText(getString(R.string.more_info_nick, name));
    ((TextView)findViewById(R.id.card_more_account)).setText(getString(R.string.card_more_account, uin));
    return true;
  }
}
