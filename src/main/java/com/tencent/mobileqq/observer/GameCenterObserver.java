/*
 * Its onReceive does nothing, so it only acts when a subclass overrides onReceive.
 */
package com.tencent.mobileqq.observer;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/** Servlet observer of the game center's state (registObserver): RedTouchManager tells it when the red points came. */
public class GameCenterObserver
  implements BusinessObserver
{
  public void onReceive(int type, boolean isSuccess, Bundle data) {}
}
