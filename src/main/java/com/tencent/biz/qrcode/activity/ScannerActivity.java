package com.tencent.biz.qrcode.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the QR-code scanner (from, name, callback_url): shows its title and the "name" it was opened with. */
public class ScannerActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("name")));
    setContentView(text);
    setTitle("Scan QR code");
    return true;
  }
}
