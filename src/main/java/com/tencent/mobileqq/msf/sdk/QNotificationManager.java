/*
 * Wraps the system NotificationManager and keeps the application context when there is one, so a
 * passed Activity is not held. notify() moves a notification without a channel onto qim_default,
 * creating that channel the first time it is needed, and then posts it.
 */
package com.tencent.mobileqq.msf.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's notifications through android.app.NotificationManager. From Android 8 a notification
 * needs a channel: one built without is posted on the app's default channel.
 */
public class QNotificationManager
{
  static final String DEFAULT_CHANNEL = "qim_default";

  private final Context context;
  private final NotificationManager manager;

  public QNotificationManager(Context context)
  {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.manager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public void notify(String tag, int id, Notification notification)
  {
    // Below API 26 channels don't exist, and the notification is posted as given.
    if (Build.VERSION.SDK_INT >= 26 && notification.getChannelId() == null)
    {
      ensureDefaultChannel();
      // recoverBuilder rebuilds a builder from the notification, so its content is kept and only
      // the channel id is added.
      notification = Notification.Builder.recoverBuilder(this.context, notification).setChannelId(DEFAULT_CHANNEL).build();
    }
    this.manager.notify(tag, id, notification);
  }

  /** Makes the app's default channel (Android 8 and later) unless it is there. */
  public void ensureDefaultChannel()
  {
    // The channel is created only when the lookup finds it missing, so repeated calls cost only
    // that lookup.
    if (Build.VERSION.SDK_INT >= 26 && this.manager.getNotificationChannel(DEFAULT_CHANNEL) == null)
      this.manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Story Camera", NotificationManager.IMPORTANCE_DEFAULT));
  }

  public void cancel(String tag, int id)
  {
    this.manager.cancel(tag, id);
  }
}
