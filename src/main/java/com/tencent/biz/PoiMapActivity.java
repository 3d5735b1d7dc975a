/*
 * Shows the raw "options" extra of its intent as plain text under the title 地点; no map is drawn
 * and nothing is returned to the caller.
 */
package com.tencent.biz;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for picking a place on the map (a page opens it by name through openView). */
public class PoiMapActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // A missing extra gives null, which the TextView shows as empty text.
    text.setText(getIntent().getStringExtra("options"));
    setContentView(text);
    setTitle("地点");
    return true;
  }
}
