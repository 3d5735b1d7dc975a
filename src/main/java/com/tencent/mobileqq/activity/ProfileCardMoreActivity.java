package com.tencent.mobileqq.activity;

/** The profile card's more/settings screen. */
public class ProfileCardMoreActivity extends com.tencent.mobileqq.app.BaseActivity
{
}
