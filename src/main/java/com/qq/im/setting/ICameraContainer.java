/*
 * Host contract for the flow camera: it gives the camera the Activity and contexts it needs, plus
 * the current account's AppInterface and AppRuntime, and lets the camera close the host with
 * finish.
 */
package com.qq.im.setting;

import android.app.Activity;
import android.content.Context;

import com.tencent.common.app.AppInterface;

import mqq.app.AppRuntime;

/** What hosts the flow camera (ICameraLifeCallback): its Activity, context, the account's app and runtime; it can be finished. */
public interface ICameraContainer
{
  Activity getActivity();

  Context getContext();

  Context getApplicationContext();

  AppInterface getAppInterface();

  AppRuntime getAppRuntime();

  void finish();
}
