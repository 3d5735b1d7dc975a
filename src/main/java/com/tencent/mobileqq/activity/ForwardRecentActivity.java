package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for picking contacts to share with (forward_type, acceptType, appid): shows its title and the "appid" it was opened with. */
public class ForwardRecentActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("appid")));
    setContentView(text);
    setTitle("Select contacts");
    return true;
  }
}
