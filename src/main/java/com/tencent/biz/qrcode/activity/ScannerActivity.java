/*
 * doOnCreate uses a single TextView as the whole content, showing the "name" extra or an empty
 * string when it is missing. It sets the scan title, and replaces the left title-bar text only
 * when a "leftViewText" extra is given.
 */
package com.tencent.biz.qrcode.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.qim.R;

/**
 * The QR code scanner (from, name, callback_url, leftViewText). The code decoder is not part of this
 * slice: the screen shows its title bar (back text from "leftViewText", as its openers give it) over
 * an empty viewfinder with the "name" it was opened with.
 */
public class ScannerActivity extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    String name = getIntent().getStringExtra("name");
    text.setText(name == null ? "" : name);
    setContentView(text);
    setTitle(R.string.flowcam_scan);
    String leftText = getIntent().getStringExtra("leftViewText");
    // Both the extra and the title bar's left view must exist; otherwise the default back text
    // stays.
    if (leftText != null && this.leftView != null) {
      this.leftView.setText(leftText);
    }
    return true;
  }
}
