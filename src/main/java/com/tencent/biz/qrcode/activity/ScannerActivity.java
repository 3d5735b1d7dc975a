package com.tencent.biz.qrcode.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the QR-code scanner (from, name, callback_url): shows its title and the "name" it was opened with. */
public class ScannerActivity
  extends IphoneTitleBarActivity
import android.view.View;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.qim.R;

/**
 * The QR code scanner. The code decoder is not part of this slice: the screen shows its title bar
 * (back text from "leftViewText", as its openers give it) over an empty viewfinder.
 */
public class ScannerActivity extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("name")));
    setContentView(text);
    setTitle("Scan QR code");
    setContentView(new View(this));
    setTitle(R.string.flowcam_scan);
    String leftText = getIntent().getStringExtra("leftViewText");
    if (leftText != null && this.leftView != null) {
      this.leftView.setText(leftText);
    }
    return true;
  }
}
