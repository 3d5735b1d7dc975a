/*
 * Answers whether the app is in the foreground by asking the application object behind the given
 * QQAppInterface, which must not be null.
 */
package com.tencent.biz.qqstory.notification;

import com.tencent.mobileqq.app.QQAppInterface;

/** Checks for the story and push notifications. */
public class StoryMsgNotificationUtils
{
  /** True while one of the app's screens is started: a push then shows no notification. */
  public static boolean isAppForeground(QQAppInterface app)
  {
    return app.getApp().isAppOnForeground();
  }
}
