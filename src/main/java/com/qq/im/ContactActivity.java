package com.qq.im;

/** The contacts screen (fans list); opened from the profile. */
public class ContactActivity extends com.tencent.mobileqq.app.BaseActivity
{
}
