/*
 * Builds a one-view screen: a TextView filled with the launching intent's a_hg_url extra, under a
 * fixed title.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for a red envelope shower (a_hb_task_id, a_hg_url, a_hb_type): shows its title and the "a_hg_url" it was opened with. */
public class HongbaoShowerActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // With no extras the text is empty; if extras exist but lack the key, get() gives null and
    // String.valueOf turns it into the text "null".
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("a_hg_url")));
    setContentView(text);
    setTitle("红包");
    return true;
  }
}
