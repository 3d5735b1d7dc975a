/*
 * Alerts the user about single friends in two ways, an in-app popup window and a system
 * notification, and also shows a popup for each qualifying incoming message. The constructor
 * registers a PresenceMessageObserver, and release unregisters it; the static dispatch methods let
 * code outside the class reach the private popup and notification paths. The popup and the system
 * notification share one per-uin timestamp map, so each uin gets at most one of the two every 60
 * seconds, while message popups are not throttled. Each uin gets a fixed notification id from the
 * range 3100 to 3300, and cancelAll walks these ids to remove what was posted.
 */
package com.tencent.mobileqq.activity.aio.presence;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.qq.im.activityfeeds.util.Destroyable;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.message.QQMessageFacade$Message;
import com.tencent.mobileqq.msf.sdk.QNotificationManager;
import com.tencent.mobileqq.text.QQText;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import unnamed.PresenceMessageObserver;

public class PresenceNotification implements Destroyable {

    /**
     * Maps a uin to its notification id; entries stay until release, so a uin keeps the same id
     * across notifications.
     */
    private Map idMap;
    /**
     * The last id handed out; getNotificationId increments it before use, so the first uin gets
     * 3101.
     */
    private int nextId;
    private final QQAppInterface app;
    /**
     * Maps a uin to the time in ms of its last popup or system notification; both paths read and
     * update it for throttling.
     */
    private Map lastNotifyTimes;
    private PresenceObserver observer;
    private final QNotificationManager notificationManager;

    // static accessors for helper classes outside this package
    public static void dispatchPopupWindow(PresenceNotification notification, Activity activity, String uin) {
        notification.showPopupWindow(activity, uin);
    }

    public static void dispatchNotification(PresenceNotification notification, String uin) {
        notification.postNotification(uin);
    }

    PresenceNotification(QQAppInterface app) {
        this.app = app;
        this.idMap = new HashMap(20);
        this.nextId = 3100;
        this.notificationManager = new QNotificationManager(app.getApp());
        this.lastNotifyTimes = new HashMap(20);
        this.observer = new PresenceMessageObserver(this, app);
        app.registObserver(observer);
    }
    /**
     * Shows a popup for a newly received message unless shouldSkipNotification objects; only
     * messages with istroop 0 qualify, -2050 msgtypes are left out, and there is no time limit
     * between popups.
     */
    public void onMessageReceived(QQMessageFacade$Message msg) {

        BaseActivity activity = BaseActivity.sTopActivity;
        PresenceManager manager = PresenceManager.from(app);

        if (!manager.shouldSkipNotification(activity)) {
            if (msg.istroop == 0 && msg.msgtype != -2050) {
                PresenceNotificationWindow w = new PresenceNotificationWindow(activity);
                w.setDuration(3500).
                    setTitle(manager.getFriendDisplayName(msg.senderuin));

                // A QQText recent form keeps its rich text; otherwise the plain msg string is
                // shown.
                if (msg.emoRecentMsg instanceof QQText) {
                    w.setMessageRich((QQText) msg.emoRecentMsg);
                } else {
                    w.setMessageText(msg.msg);
                }
                w.setAvatar(manager.getAvatar(msg.senderuin)).setUin(msg.senderuin);
                manager.showWindow(w);
            }
        }
    }

    /**
     * Reached through dispatchPopupWindow.
     */
    private void showPopupWindow(Activity activity, String uin) {
        PresenceManager manager = PresenceManager.from(app);
        if (!manager.shouldSkipNotification(activity)) {
            Long lastTime = (Long) lastNotifyTimes.get(uin);
            long curTime = System.currentTimeMillis();
            // for the same uin, we only shown the prompt once on 60s
            if (lastTime == null || curTime >= lastTime + 60000L) {
                // Stored before the window is built, and shared with postNotification, so a system
                // notification for this uin within the next 60 s is held back too.
                lastNotifyTimes.put(uin, curTime);
                PresenceNotificationWindow w = new PresenceNotificationWindow(activity);
                w.setDuration(3500).
                    setTitle(manager.getFriendDisplayName(uin)).
                    setMessageText(app.getApp().getString(2131368397)).
                    setIcon(2130839361).
                    setAvatar(manager.getAvatar(uin)).
                    setUin(uin);
                manager.showAndAnimate(w);
            }
        }
    }
    /**
     * Reached through dispatchNotification; the notification opens the chat with this uin in
     * SplashActivity, using the same intent that PresenceNotificationWindow.openChat starts.
     */
    private void postNotification(String uin) {

        Intent intent = new Intent(app.getApp(), SplashActivity.class);
        intent = AIOUtils.prepareIntent(intent, new int[] {2});
        // common intent fileds
        intent.putExtra("uin", uin);
        intent.putExtra("uintype", 0);
        intent.putExtra("entrance", 0);
        intent.setAction("com.tencent.qim.action.MAINACTIVITY");

        // The request code is the uin's notification id, so each uin keeps its own PendingIntent
        // and FLAG_UPDATE_CURRENT only refreshes that uin's extras.
        PendingIntent pintent = PendingIntent.getActivity(app.getApp(),
                getNotificationId(uin), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app.getApp());
        String title = ContactUtils.getDisplayName(app, uin);
        Bitmap largeIcon = PresenceManager.from(app).getAvatar(uin);

        builder.
            setContentTitle(title).
            setContentText(app.getApp().getString(2131368397)).
        setContentIntent(pintent).
            setSmallIcon(2130839048).
            setLargeIcon(largeIcon).
            setAutoCancel(true);

        // On API 24 and later the notification also gets high priority and a vibrate pattern;
        // older versions keep the builder defaults.
        boolean vibrate = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
        if (vibrate) {
            builder.
                setPriority(Notification.PRIORITY_HIGH).
                setVibrate(new long[] {100});
        }
        // Returns the id already stored by the PendingIntent call above, so both use the same
        // number.
        int notificationId = getNotificationId(uin);
        Long lastTime = (Long) lastNotifyTimes.get(uin);
        long curTime = System.currentTimeMillis();
        // The PendingIntent and builder are made even when this throttle then drops the
        // notification.
        if (lastTime == null || curTime >= lastTime + 60000L) {
            lastNotifyTimes.put(uin, curTime);
            Notification notification = builder.build();
            // cancelAll cancels with this same tag and each stored id.
            notificationManager.notify("PresenceNotification", notificationId, notification);
        }
    }

    void cancelAll() {
        // After release empties idMap, this loop cancels nothing.
        for (Integer id : (Collection<Integer>) idMap.values()) {
            notificationManager.cancel("PresenceNotification", id);
        }
    }

    /**
     * Example: the first new uin gets 3101 and the 200th gets 3300; the next new uin pushes nextId
     * to 3301, which logs an error and resets to 3100, and from then on ids already held by
     * earlier uins are handed out again.
     */
    private int getNotificationId(String uin) {
        int notificationId;

        if (idMap.containsKey(uin)) {
            notificationId = (Integer) idMap.get(uin);
        } else {
            nextId ++;
            if (nextId > 3300) {
                if (QLog.isColorLevel()) {
                    QLog.e("PresenceNotification", 2, "givenId: failed. too many uin need notification? uin: ", uin);
                }
                nextId = 3100;
            }
            idMap.put(uin, nextId);
            notificationId = nextId;
        }
        return notificationId;
    }

    /**
     * Unregisters the observer added by the constructor and empties both maps, so throttling and
     * id assignment start over if the object is used again.
     */
    public void release() {
        if (app != null) {
            app.unRegistObserver(this.observer);
        }

        if (this.lastNotifyTimes != null) {
            this.lastNotifyTimes.clear();
        }

        if (idMap != null) {
            idMap.clear();
        }
    }
}
