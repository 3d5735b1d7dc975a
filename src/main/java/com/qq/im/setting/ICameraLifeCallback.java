/*
 * Camera side of the host contract. Setup runs in order: onCreate, then initData2 with the launch
 * extras, then onCreateView into the host's container. After that the Activity lifecycle calls
 * follow, along with results, back presses, keys, touches and logout, and onDestroyView pairs with
 * the created view.
 */
package com.qq.im.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import mqq.app.Constants$QIMLogoutReason;

/**
 * The flow camera as its ICameraContainer drives it: created and set up from the launch extras, given the
 * container to build its view in, then told of the host's lifecycle, results, back, keys and touches.
 */
public interface ICameraLifeCallback
{
  void onCreate(Bundle savedInstanceState);

  void initData2(Bundle extras);

  void onCreateView(ViewGroup container);

  void onResumeView();

  void onDestroyView();

  void onActivityStart();

  void onActivityResume(boolean fromCreate);

  void onActivityPause();

  void onActivityStop();

  void onActivityDestroy();

  void handleActivityResult(int requestCode, int resultCode, Intent data);

  void onBackPressed();

  boolean handleKeyEvent(int keyCode, KeyEvent event, boolean handled);

  boolean onTouchEvent(MotionEvent event, boolean handled);

  void onLogout(Constants$QIMLogoutReason reason);
}
