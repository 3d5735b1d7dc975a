package com.tencent.biz.qrcode.activity;

/** Shows the account's QR code. */
public class QRDisplayActivity extends com.tencent.mobileqq.app.BaseActivity
{
}
