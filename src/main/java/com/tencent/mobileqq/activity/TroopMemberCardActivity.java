/*
 * Shows a one-line screen: a text view holding the launch intent's memberUin extra, under a fixed
 * title.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for a group member's card (troopUin, memberUin): shows its title and the "memberUin" it was opened with. */
public class TroopMemberCardActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // Empty text without extras. The text is "null" when the extras lack memberUin, because
    // String.valueOf prints a null object.
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("memberUin")));
    setContentView(text);
    setTitle("群名片");
    return true;
  }
}
