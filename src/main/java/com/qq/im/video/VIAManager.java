/*
 * Keeps the current controller for the account, stores read-once flags in an account-specific
 * preference file, and turns server pushes into system notifications or chat gray tips. Pushes
 * enter through onPushNotify, which sends type 1 to notifyInviteTip, where the work is posted to
 * the main thread as an InviteTipTask, and type 4 to notifyFinishTip, which writes a gray tip
 * keyed by hashKey. The preference, notification and tip methods all read the app field, so they
 * must run before onDestroy clears it.
 */
package com.qq.im.video;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.qq.im.video.controller.base.IVIA$IController;
import com.qq.im.video.controller.base.VIAStatus;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.graytip.MessageForUniteGrayTip;
import com.tencent.mobileqq.graytip.UniteGrayTipParam;
import com.tencent.mobileqq.graytip.UniteGrayTipUtil;
import com.tencent.mobileqq.managers.QQLSRecentManager;
import com.tencent.mobileqq.msf.sdk.QNotificationManager;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.qphone.base.util.QLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mqq.manager.Manager;
import mqq.os.MqqHandler;

import unnamed.InviteTipTask;

public class VIAManager implements Manager {
    private ArrayMap cache = new ArrayMap<>();
    private QQAppInterface app;
    private IVIA$IController controller;
    /**
     * Bound to the main looper in the constructor, so tasks posted to it run on the UI thread.
     */
    private MqqHandler handler;

    /**
     * Public form of hashKey; with startType 4 and a push's roomId and msgGenTime it returns the
     * value notifyFinishTip stores as the gray tip's uniqueKey.
     */
    public static long buildKey(long roomId, int startType, int msgGenTime) {
        return hashKey(roomId, startType, msgGenTime);
    }

    public static QQAppInterface getAppInterface(VIAManager manager) {
        return manager.app;
    }

    public VIAManager(QQAppInterface app) {
        QLog.i("VIAManager", 2, String.format("VIAManager app=%s", app));
        this.app = app;
        this.handler = new MqqHandler(Looper.getMainLooper());
    }

    /**
     * Looks up this manager in the app's manager registry by its numeric id and casts it; another
     * type at that id would throw ClassCastException.
     */
    public static VIAManager fromApp(QQAppInterface app) {
        VIAManager manager = (VIAManager) app.getManager(234);
        return manager;
    }

    @Override
    public void onDestroy() {
        // After this, methods that read app throw NullPointerException, while setController and
        // unsetController still work.
        QLog.i("VIAManager", 2, "onDestroy");
        this.app = null;
        controller = null;
    }

    /**
     * Returns true until this method or clearFirstUse has run once for the account, since it
     * stores false as soon as it reads true; the file name is the account plus a _VIA suffix.
     */
    public boolean checkFirstUse(Context context) {
        SharedPreferences pref = context.getSharedPreferences(app.getAccount() + "_VIA", 0);
        boolean value = pref.getBoolean("VIA_first_use", true);
        if (value) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("VIA_first_use", false);
            editor.apply();
        }
        return value;
    }

    public void clearFirstUse(Context context) {
        SharedPreferences pref = context.getSharedPreferences(app.getAccount() + "_VIA", 0);
        boolean oldValue = pref.getBoolean("VIA_first_use", true);
        if (oldValue) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("VIA_first_use", false);
            editor.apply();
        }
    }

    /**
     * Same read-once pattern as checkFirstUse on its own key, which hideAioUserGuide also sets to
     * false.
     */
    public boolean checkHideAioUserGuide(Context context) {
        SharedPreferences pref = context.getSharedPreferences(app.getAccount() + "_VIA", 0);
        boolean value = pref.getBoolean("VIA_hide_aio_user_guide", true);
        if (value) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("VIA_hide_aio_user_guide", false);
            editor.apply();
        }
        return value;
    }

    public void hideAioUserGuide(Context context) {
        SharedPreferences pref = context.getSharedPreferences(app.getAccount() + "_VIA", 0);
        boolean oldValue = pref.getBoolean("VIA_hide_aio_user_guide", true);
        if (oldValue) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("VIA_hide_aio_user_guide", false);
            editor.apply();
        }
    }

    public void setController(IVIA$IController controller) {
        this.controller = controller;
    }

    public void unsetController(IVIA$IController controller) {
        if (this.controller == controller) {
            this.controller = null;
        }
    }

    public boolean isActive() {
        // Active means a controller is attached and reports LOCAL, REMOTE or BOTH.
        return this.controller != null && this.controller.getStatus() != VIAStatus.NORMAL;
    }

    public boolean isRecentLsEnabled() {
        return QQLSRecentManager.recentLsEnabled;
    }

    /**
     * Returns true at most once per calendar day per account. Calendar fields 1, 2 and 5 are YEAR,
     * zero-based MONTH (hence the +1) and DAY_OF_MONTH, packed as a yyyyMMdd integer so that a
     * later day always compares larger.
     */
    public boolean checkFirstShowToday(Context context) {
        boolean isFirstShow = false;
        Calendar now = Calendar.getInstance();
        int year = now.get(1);
        int month = now.get(2) + 1;
        int day = now.get(5);
        int today = 0;
        try {
            today = Integer.parseInt(String.format("%d%02d%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}));
        } catch (Exception e) {
        }
        SharedPreferences pref = context.getSharedPreferences(app.getAccount() + "_VIA", 0);
        int lastShowDay = pref.getInt("VIA_today_first_show", 0);
        // A clock set back to an earlier day also gives false, because only a strictly larger
        // value counts as a new day.
        if (today > lastShowDay) {
            isFirstShow = true;
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("VIA_today_first_show", today);
            editor.apply();
        }
        return isFirstShow;
    }

    public IVIA$IController getController() {
        return this.controller;
    }

    /**
     * Posts a high-priority, auto-cancelling notification naming the sender; tapping it opens
     * SplashActivity carrying viaFromType 1 and the chat extras for fromUin.
     */
    public void showPushNotification(long gameId, long fromUin, long toUin) {
        if (QLog.isColorLevel()) {
            QLog.i("VIAManager", 2, "notifyPushMsgForNotifycation, roomid=" + gameId + ", fromuin=" + fromUin);
        }
        Context ctx = app.getApp().getApplicationContext();
        ctx.getString(2131365083);
        String uinName = ContactUtils.getDisplayName(app, String.valueOf(fromUin));
        String contentText = String.format(ctx.getString(2131364040), new Object[]{uinName});
        Intent splashIntent = new Intent(ctx, SplashActivity.class);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashIntent.putExtra("viaFromType", 1);
        Intent chatIntent = AIOUtils.setOpenAIOIntent(splashIntent, new int[]{2});
        chatIntent.putExtra("uin", String.valueOf(fromUin));
        chatIntent.putExtra("uintype", 0);
        chatIntent.putExtra("entrance", 0);
        chatIntent.setAction("com.tencent.qim.action.MAINACTIVITY");
        Notification.Builder nb = new Notification.Builder(ctx);
        nb.setSmallIcon(2130839206);
        nb.setTicker(contentText);
        nb.setContentText(contentText);
        nb.setWhen(System.currentTimeMillis());
        nb.setDefaults(Notification.DEFAULT_ALL);
        nb.setAutoCancel(true);
        nb.setPriority(Notification.PRIORITY_HIGH);
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, chatIntent, PendingIntent.FLAG_ONE_SHOT);
        nb.setContentIntent(contentIntent);
        Notification notify = nb.build();
        QNotificationManager manager = new QNotificationManager(ctx);
        if (manager != null) {
            // Cancelling before notifying replaces any earlier notification with the same tag and
            // id and makes it alert again. The id is gameId cast to int, which keeps only the low
            // 32 bits, so game ids that differ only above them share one slot.
            manager.cancel("TAG_VIA_PUSH", (int) gameId);
            manager.notify("TAG_VIA_PUSH", (int) gameId, notify);
        }
    }

    /**
     * Types other than 1 and 4 are only logged, and isSuccess is used only in the log. info must
     * not be null, because pushType is read outside the null-tolerant log line.
     */
    public void onPushNotify(boolean isSuccess, boolean isOnlinePush, VIAManager$PushNotifyInfo info) {
        if (QLog.isColorLevel()) {
            QLog.i("VIAManager", 2, "onPushNotify, isSuccess=" + isSuccess + ",isOnlinePush=" + isOnlinePush + "\n" + (info == null ? "null" : info.toString()));
        }
        if (info.pushType == 1) {
            notifyInviteTip(isOnlinePush, info);
        } else if (info.pushType == 4) {
            notifyFinishTip(info);
        }
    }

    /**
     * For a type-4 push, adds a gray tip to the chat with the other party, showing costTime as a
     * duration when it is positive and a fixed resource string otherwise.
     */
    private void notifyFinishTip(VIAManager$PushNotifyInfo info) {
        if (QLog.isColorLevel()) {
            QLog.i("VIAManager", 2, "notifyVIAFinishTip, \n" + (info == null ? "null" : info.toString()));
        }
        if (info != null && info.pushType == 4) {
            String tip = "";
            String timeText = "00:00";
            if (info.costTime <= 0) {
                tip = this.app.getApp().getString(2131364041);
            } else {
                try {
                    // costTime is in seconds: parsing 00:00:00 gives local midnight of the epoch
                    // day, and adding costTime*1000 ms moves the clock forward. For example 75
                    // formats as 01:15 with mm:ss and 3725 as 01:02:05 with HH:mm:ss. HH is the
                    // hour of day, so a day or more wraps, and the int product overflows above
                    // 2147483 seconds.
                    SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
                    Date d = df1.parse("00:00:00");
                    long sec = d.getTime() + (info.costTime * 1000);
                    d.setTime(sec);
                    if (d.getHours() > 0) {
                        df1 = new SimpleDateFormat("HH:mm:ss");
                    } else {
                        df1 = new SimpleDateFormat("mm:ss");
                    }
                    timeText = df1.format(d);
                } catch (Exception exp) {
                    QLog.e("VIAManager", 1, "notifyVIAFinishTip exception", exp);
                }
                tip = String.format(this.app.getApp().getString(2131364042), new Object[]{timeText});
            }
            String myUin = this.app.getCurrentAccountUin();
            String peerUin = String.valueOf(info.fromUin);
            boolean isRead = false;
            // When the current account sent the push, the tip goes to the chat with toUin and is
            // marked read; otherwise it goes to the sender's chat as unread.
            if (myUin.equals(peerUin)) {
                isRead = true;
                peerUin = String.valueOf(info.toUin);
            }
            UniteGrayTipParam grayTipParam = new UniteGrayTipParam(peerUin, peerUin, tip, 0, -5040, 2621441, info.msgGenTime);
            // Equals buildKey(roomId, 4, msgGenTime), so pushes with the same room and generation
            // time get the same key.
            grayTipParam.uniqueKey = String.valueOf(hashKey(info.roomId, 4, info.msgGenTime));
            MessageForUniteGrayTip msg = new MessageForUniteGrayTip();
            msg.initGrayTipMsg(this.app, grayTipParam);
            msg.isread = isRead;
            UniteGrayTipUtil.addGrayTip(this.app, msg);
        }
    }

    private void notifyInviteTip(boolean isOnlinePush, VIAManager$PushNotifyInfo info) {
        if (QLog.isColorLevel()) {
            QLog.i("VIAManager", 2, "notifyInviteTip, isOnlinePush=" + isOnlinePush + "\n" + (info == null ? "null" : info.toString()));
        }
        if (info != null && info.pushType == 1) {
            this.handler.post(new InviteTipTask(this, info, isOnlinePush));
        }
    }

    /**
     * Joins the decimal strings and widens String.hashCode to long, so keys stay in int range.
     * Different inputs can collide: roomId 11 with startType 1 and roomId 1 with startType 11 both
     * give 111 before msgGenTime.
     */
    private static long hashKey(long roomId, int startType, int msgGenTime) {
        return String.valueOf(roomId).concat(String.valueOf(startType)).concat(String.valueOf(msgGenTime)).hashCode();
    }
}
