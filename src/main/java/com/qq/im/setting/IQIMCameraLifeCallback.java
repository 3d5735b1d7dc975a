/*
 * Unit side of the capture contract: onCreateUnit takes the extras, onCreateView returns the view
 * the host shows, and the other calls follow the host's lifecycle and input. onStart, onStop and
 * onDestroy have empty defaults, so a unit overrides only those it needs; every other method must
 * be implemented.
 */
package com.qq.im.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import mqq.app.Constants$QIMLogoutReason;

/** A capture unit as its IQIMCameraContainer drives it: created, given its view, started, resumed, paused, stopped and destroyed, handed results, keys and touches. */
public interface IQIMCameraLifeCallback
{
  void onCreateUnit(Bundle extras);

  View onCreateView();

  void onContainerReady();

  void onCaptureShown();

  /** The host started; the camera opens on resume. */
  default void onStart() {}

  void onResume();

  void onPause();

  /** The host stopped. */
  default void onStop() {}

  /** The host is destroyed. */
  default void onDestroy() {}

  void setPreviewEnabled(boolean enabled);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

  boolean onKeyEvent(int keyCode, KeyEvent event, boolean handled);

  boolean dispatchTouchEvent(MotionEvent event, boolean handled);

  void onLogout(Constants$QIMLogoutReason reason);
}
