/*
 * Callbacks the chat passes on to the same-frame video chat: the activity lifecycle, key presses,
 * input panel changes, plus-icon and back presses, and message updates. The key, panel-icon,
 * plus-icon and back methods return a boolean to the chat.
 */
package com.qq.im.video.controller.base;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.mobileqq.data.MessageRecord;

/** The chat's events that the same-frame video chat follows: the screen's life, keys, panels, messages. */
public interface IVIA$IVIALifeCycle
{
  void onCreate();

  void onNewIntent(Intent intent);

  void onStart();

  void onResume();

  void onPause();

  void onStop();

  void onDestroy();

  boolean onInterceptKeyDown(int keyCode, KeyEvent event);

  boolean onInterceptKeyUp(int keyCode, KeyEvent event);

  /**
   * oldId is the panel shown before the change and newId the one shown after.
   */
  void onPanelChanged(int oldId, int newId);

  void onHideAllPanel();

  void onCreatePanel(int id, View view);

  boolean onInterceptPanelIconClick(int id);

  boolean onInterceptPlusIconClick(int msg, Runnable runnable);

  boolean onInterceptBackEvent();

  void onMessageUpdate(MessageRecord message);
}
