/*
 * Shows a one-line screen: a text view holding the launch intent's troopUin extra, under a fixed
 * title.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the notice of a group's low credit level (troopUin): shows its title and the "troopUin" it was opened with. */
public class TroopLowCreditLevelNotifyActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // With no extras the text is empty. With extras but no troopUin key it reads "null", as
    // String.valueOf prints a null object.
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("troopUin")));
    setContentView(text);
    setTitle("群信用");
    return true;
  }
}
