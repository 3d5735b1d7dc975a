/*
 * Shows a one-line screen: a text view holding the launch intent's json extra, under a fixed
 * title.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for picking a group robot (json): shows its title and the "json" it was opened with. */
public class TroopRobotPickerActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // Empty without extras. It reads "null" when the extras lack json, because String.valueOf
    // prints a null object.
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("json")));
    setContentView(text);
    setTitle("群机器人");
    return true;
  }
}
