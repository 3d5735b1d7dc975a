/*
 * Acts as a relay with no screen of its own: every launch is redirected to SplashActivity with the
 * same extras.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.app.BaseActivity;

/**
 * Entry of a chat opened from outside the main screen: the chat (uin, uintype) is shown by
 * SplashActivity, so the intent's extras are handed on to it.
 */
public class ChatActivity
  extends BaseActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    Intent intent = new Intent(this, SplashActivity.class);
    intent.putExtras(getIntent());
    startActivity(intent);
    // Finishing at once keeps this activity off the back stack, so Back from the chat never lands
    // on it.
    finish();
    return false;
  }
}
