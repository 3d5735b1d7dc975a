/*
 * The lifecycle and result hooks a flow-camera host calls on its component, plus queries for the
 * session id, entrance type, filter state and panel.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;
import android.content.Intent;

/**
 * A flow-camera component: the camera itself, and the callback a caller names in the launch extras
 * (set_user_callback), which is given the refer id and the results of the camera's screens.
 */
public interface FlowComponentInterface
{
  void setRefer(String refer);

  /**
   * MediaCodecSendTask calls this with its REQUEST_SEND code and RESULT_OK once a video has been
   * handed over.
   */
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void onActivityNewIntent(Activity activity, Intent intent);

  void onActivityResumed(Activity activity);

  void setSessionId(String sessionId);

  String getSessionId();

  int getTakeVideoEntranceType();

  boolean isFilterDisabled();

  void onComponentReady();

  FlowPanel getFlowPanel();

  void onExit(Intent data);

  void reportQZoneClick(String actionPoint, String fromToCode, String extend, boolean forceReport);
}
