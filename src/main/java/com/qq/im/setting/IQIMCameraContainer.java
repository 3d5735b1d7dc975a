/*
 * Host contract for a capture unit: onUnitReady lets the unit report that it is ready, and
 * setGuideMode is optional because its default does nothing.
 */
package com.qq.im.setting;

import android.app.Activity;

import mqq.app.AppRuntime;

/** What hosts a capture unit (IQIMCameraLifeCallback): its Activity and the account's runtime; told when the unit is ready. */
public interface IQIMCameraContainer
{
  Activity getActivity();

  AppRuntime getAppRuntime();

  void onUnitReady();

  /** The unit guides a task (a beginner task's capture); a container without a guide mode ignores it. */
  default void setGuideMode(boolean guideMode) {}
}
