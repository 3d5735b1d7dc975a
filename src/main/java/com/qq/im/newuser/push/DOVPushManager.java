/*
 * Turns server push messages of the 0x210/0x10d kind into system notifications while the app is in
 * the background. The entry point decodes the body and, for each notify entry, derives a reason
 * string and dispatches on the behaviour code to a handler. Each handler returns early when the
 * app is in the foreground, then builds an Intent for the target screen, posts it through
 * showNotification under a per-kind id, and reports. putJumpMode adds capture-screen extras chosen
 * by a behaviour code. reportArrive and reportClick map the same reason codes to report items.
 */
package com.qq.im.newuser.push;

import IMMsgBodyPack.MsgType0x210;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.qq.story.QIMBeginnerSquareActivity;
import com.tencent.biz.qqstory.notification.StoryMsgNotificationUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.contact.newfriend.NewFriendActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.sdk.QNotificationManager;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.BadgeUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$MsgBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$NotifyContent;
import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$NotifyInfo;

public class DOVPushManager
{
  /**
   * Entry point for one push payload: null data is ignored, and an undecodable body is logged and
   * dropped before any entry is handled.
   */
  public static void handleMsgType0x210SubMsgType0x10d(QQAppInterface app, byte[] data, MsgType0x210 msgType0x210)
  {
    if (QLog.isColorLevel()) {
      QLog.d("HotFriend_PushMessage", 2, "handleMsgType0x210SubMsgType0x10d");
    }
    if (data != null)
    {
      SubMsgType0x10d$MsgBody body = new SubMsgType0x10d$MsgBody();
      SubMsgType0x10d$MsgBody mergedBody;
      try
      {
        mergedBody = (SubMsgType0x10d$MsgBody)body.mergeFrom(data);
      }
      catch (Exception e)
      {
        if (QLog.isColorLevel()) {
          QLog.e("HotFriend_PushMessage", 2, "handleMsgType0x210SubMsgType0x10d", e);
        }
        return;
      }
      // Each entry is handled independently, so one payload can post several notifications.
      for (SubMsgType0x10d$NotifyInfo info : (List<SubMsgType0x10d$NotifyInfo>)mergedBody.rpt_msg_notify_list.get())
      {
        SubMsgType0x10d$NotifyContent content = (SubMsgType0x10d$NotifyContent)info.msg_notify_content.get();
        String reason;
        // The reason is the numeric notify reason as text, or empty when the field is absent; it
        // is passed on to the handlers and the report.
        if (info.uint32_notify_reason.has()) {
          reason = String.valueOf(info.uint32_notify_reason.get());
        } else {
          reason = "";
        }
        int behavior = info.uint32_notify_behavior.get();
        // Behaviour codes 10 and 11 go to the AIO and main-tab handlers, 50 to 53 to the text
        // handler, 100 to 105, 150 and 200 to the capture handler, 250 to the URL handler, and 300
        // and 350 to the jump handler; any other code shows nothing.
        switch (behavior)
        {
        case 10: 
          handleBehaviorOpenAio(app, content);
          break;
        case 11: 
          handleBehaviorOpenMainTab(app, content);
          break;
        case 50: 
        case 51: 
        case 52: 
        case 53: 
          handleBehaviorText(app, content, behavior, reason);
          break;
        case 100: 
        case 101: 
        case 102: 
        case 103: 
        case 104: 
        case 105: 
        case 150: 
        case 200: 
          handleBehaviorJumpCapture(app, content, behavior, reason);
          break;
        case 250: 
          handleBehaviorOpenUrl(app, content, reason);
          break;
        case 300: 
        case 350: 
          handleBehaviorJump(app, content, behavior, reason);
          break;
        default: 
          break;
        }
        // This report runs for every entry, including unknown behaviours and those a handler
        // skipped.
        QIMReportController.report(app, DOVReportItem.create().setSlotL("push").setSlotM("all").setSlotN("receive").setSlotU("" + behavior).setSlotV(reason));
      }
    }
  }
  
  /**
   * Posts a notification that opens the chat with the uin from the AIO info, but only when the app
   * is not in the foreground. Title and wording are read without has() checks, and id 3301 is
   * shared with the main-tab handler, so one of these notifications replaces the other.
   */
  public static void handleBehaviorOpenAio(QQAppInterface app, SubMsgType0x10d$NotifyContent content)
  {
    if (!app.isAppOnForeground(BaseApplicationImpl.getContext()))
    {
      String wording = content.bytes_notify_wording.get().toStringUtf8();
      String title = content.bytes_notify_title.get().toStringUtf8();
      long uin = content.msg_dov_aio_info.uint64_cuin.get();
      // The uin and uin type go into a Bundle added with putExtras, while the jump type and the
      // boolean dov_notify_type are added directly.
      Intent intent = AIOUtils.prepareAioIntent(new Intent(BaseApplication.getContext(), SplashActivity.class), null);
      Bundle bundle = new Bundle();
      bundle.putString("uin", String.valueOf(uin));
      bundle.putInt("uintype", 0);
      intent.putExtras(bundle);
      intent.putExtra("key_jump_type", 5);
      intent.putExtra("dov_notify_type", true);
      // preparePushNotification is called before the notification is shown, as in most of the
      // handlers.
      app.preparePushNotification();
      showNotification(app, title, wording, 3301, intent);
      QIMReportController.report(app, DOVReportItem.create().setSlotL("aio").setSlotM("push").setSlotN("receive").setSlotU("2"));
    }
  }
  
  /**
   * Same flow as handleBehaviorOpenAio, but the intent opens the message tab and sets
   * dov_notify_type to false.
   */
  public static void handleBehaviorOpenMainTab(QQAppInterface app, SubMsgType0x10d$NotifyContent content)
  {
    if (!app.isAppOnForeground(BaseApplicationImpl.getContext()))
    {
      String wording = content.bytes_notify_wording.get().toStringUtf8();
      String title = content.bytes_notify_title.get().toStringUtf8();
      // The value is read and discarded; the intent carries no uin.
      content.msg_dov_aio_info.uint64_cuin.get();
      Intent intent = new Intent();
      intent.setClass(BaseApplicationImpl.getContext(), SplashActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("tab_index", MainFragment.messageTabIndex);
      intent.putExtra("fragment_id", 1);
      app.preparePushNotification();
      intent.putExtra("key_jump_type", 5);
      intent.putExtra("dov_notify_type", false);
      showNotification(app, title, wording, 3301, intent);
      QIMReportController.report(app, DOVReportItem.create().setSlotL("aio").setSlotM("push").setSlotN("receive").setSlotU("1"));
    }
  }
  
  /**
   * Posts a notification that opens the capture tab. In the foreground, or when the wording is
   * missing or empty, it returns without showing anything; a missing title becomes an empty title.
   */
  public static void handleBehaviorJumpCapture(QQAppInterface app, SubMsgType0x10d$NotifyContent content, int behavior, String reason)
  {
    if (StoryMsgNotificationUtils.isAppForeground(app))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "handleBehaviorJumpCapture app is forground");
      }
      return;
    }
    String title;
    if (content.bytes_notify_title.has()) {
      title = content.bytes_notify_title.get().toStringUtf8();
    } else {
      title = "";
    }
    String wording;
    if (content.bytes_notify_wording.has()) {
      wording = content.bytes_notify_wording.get().toStringUtf8();
    } else {
      wording = "";
    }
    if (TextUtils.isEmpty(wording))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "a text is empty");
      }
      return;
    }
    Intent intent = new Intent(app.getApp(), SplashActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("fragment_id", 1);
    intent.putExtra("tab_index", MainFragment.captureTabIndex);
    intent.putExtra("ext_is_push", true);
    intent.putExtra("ext_push_reason", reason);
    // The behaviour code picks the capture jump mode and template extras.
    putJumpMode(intent, behavior);
    // Capture pushes use id 3006, so a newer one replaces an older one still on screen.
    showNotification(app, title, wording, 3006, intent);
    reportArrive(app, reason);
  }
  
  /**
   * Same as handleBehaviorJumpCapture except for notification id 3005; it is reached for
   * behaviours 50 to 53, which putJumpMode maps to jump mode 1101.
   */
  public static void handleBehaviorText(QQAppInterface app, SubMsgType0x10d$NotifyContent content, int behavior, String reason)
  {
    if (StoryMsgNotificationUtils.isAppForeground(app))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "handleBehaviorText app is forground");
      }
      return;
    }
    String title;
    if (content.bytes_notify_title.has()) {
      title = content.bytes_notify_title.get().toStringUtf8();
    } else {
      title = "";
    }
    String wording;
    if (content.bytes_notify_wording.has()) {
      wording = content.bytes_notify_wording.get().toStringUtf8();
    } else {
      wording = "";
    }
    if (TextUtils.isEmpty(wording))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "a text is empty");
      }
      return;
    }
    Intent intent = new Intent(app.getApp(), SplashActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("fragment_id", 1);
    intent.putExtra("tab_index", MainFragment.captureTabIndex);
    intent.putExtra("ext_is_push", true);
    intent.putExtra("ext_push_reason", reason);
    putJumpMode(intent, behavior);
    showNotification(app, title, wording, 3005, intent);
    reportArrive(app, reason);
  }
  
  /**
   * Posts a notification for behaviour 300 or 350. Behaviour 300 opens the beginner square under
   * id 3003 and 350 opens the new-friend screen under id 3004. Any other code keeps an empty
   * Intent with id 0.
   */
  public static void handleBehaviorJump(QQAppInterface app, SubMsgType0x10d$NotifyContent content, int behavior, String reason)
  {
    if (StoryMsgNotificationUtils.isAppForeground(app))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "handleBehaviorJump app is forground");
      }
      return;
    }
    String title;
    if (content.bytes_notify_title.has()) {
      title = content.bytes_notify_title.get().toStringUtf8();
    } else {
      title = "";
    }
    String wording;
    if (content.bytes_notify_wording.has()) {
      wording = content.bytes_notify_wording.get().toStringUtf8();
    } else {
      wording = "";
    }
    if (TextUtils.isEmpty(wording))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "a text is empty");
      }
      return;
    }
    Intent intent = new Intent();
    int notifyId;
    switch (behavior)
    {
    case 300: 
      notifyId = 3003;
      intent = QIMBeginnerSquareActivity.buildIntent(app.getApp(), true, 0);
      break;
    case 350: 
      notifyId = 3004;
      intent = new Intent(app.getApp(), NewFriendActivity.class);
      break;
    default: 
      notifyId = 0;
      break;
    }
    app.preparePushNotification();
    intent.putExtra("ext_is_push", true);
    intent.putExtra("ext_push_reason", reason);
    // setFlags replaces any flags the built intent already carried with only CLEAR_TOP.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    showNotification(app, title, wording, notifyId, intent);
    reportArrive(app, reason);
  }
  
  /**
   * Posts a notification that opens the H5 URL in the browser activity; it needs both a non-empty
   * URL and non-empty wording, otherwise it only logs.
   */
  public static void handleBehaviorOpenUrl(QQAppInterface app, SubMsgType0x10d$NotifyContent content, String reason)
  {
    if (StoryMsgNotificationUtils.isAppForeground(app))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "handleBehaviorOpenUrl app is forground");
      }
      return;
    }
    String url = "";
    if ((content.msg_h5_info.has()) && (content.msg_h5_info.bytes_h5_url.has())) {
      url = content.msg_h5_info.bytes_h5_url.get().toStringUtf8();
    }
    String title;
    if (content.bytes_notify_title.has()) {
      title = content.bytes_notify_title.get().toStringUtf8();
    } else {
      title = "";
    }
    String wording;
    if (content.bytes_notify_wording.has()) {
      wording = content.bytes_notify_wording.get().toStringUtf8();
    } else {
      wording = "";
    }
    if ((!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(wording)))
    {
      app.preparePushNotification();
      Intent intent = new Intent(app.getApp(), QQBrowserActivity.class);
      intent.putExtra("url", url);
      // SINGLE_TOP lets a browser already on top receive the intent instead of stacking a new one.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("ext_is_push", true);
      intent.putExtra("ext_push_reason", reason);
      showNotification(app, title, wording, 3002, intent);
      reportArrive(app, reason);
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("DOVPushManager", 2, "a text is empty");
    }
  }
  
  /**
   * Handles a capture push from another message type. The reason is fixed to "200", and the
   * shooting mode read from the otherInfo JSON is fed to putJumpMode as if it were a behaviour
   * code. For example, {"shooting_mode":150} gives jump mode 1104, while a missing key raises
   * JSONException and keeps the default 100, giving mode 1103 with no template.
   */
  public static void handleJumpCaptureFor0xf7(QQAppInterface app, int type, String title, String wording, String otherInfo)
  {
    if (StoryMsgNotificationUtils.isAppForeground(app))
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "handleJumpCaptureFor0xf7 app is forground");
      }
      return;
    }
    Intent intent = new Intent(app.getApp(), SplashActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("fragment_id", 1);
    intent.putExtra("tab_index", MainFragment.captureTabIndex);
    intent.putExtra("ext_is_push", true);
    intent.putExtra("ext_push_reason", 200 + "");
    int shootingMode = 100;
    try
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOVPushManager", 2, "handleJumpCaptureFor0xf7 otherInfo:" + otherInfo);
      }
      shootingMode = new JSONObject(otherInfo).getInt("shooting_mode");
    }
    catch (JSONException e)
    {
      QLog.e("DOVPushManager", 1, "handleJumpCaptureFor0xf7 " + e.toString());
    }
    putJumpMode(intent, shootingMode);
    showNotification(app, title, wording, 3007, intent);
    // This report carries no reason, unlike reportArrive.
    QIMReportController.report(app, DOVReportItem.create().setSlotL("oper").setSlotM("push").setSlotN("arrive"));
  }
  
  // Puts the capture jump mode and template extras for a push behavior.
  private static void putJumpMode(Intent intent, int behavior)
  {
    // An unknown code adds no extras. Codes 100 to 105 use mode 1103, and 101 to 105 add template
    // index 1 to 5. Codes 50 to 53 use mode 1101, and 51 to 53 add a text template URL. Code 150
    // uses 1104 and 200 uses 1102.
    switch (behavior)
    {
    default: 
      return;
    case 100: 
      intent.putExtra("ExtraJumpMode", 1103);
      return;
    case 101: 
      intent.putExtra("ExtraJumpMode", 1103);
      intent.putExtra("ExtraTemplateIndex", 1);
      return;
    case 102: 
      intent.putExtra("ExtraJumpMode", 1103);
      intent.putExtra("ExtraTemplateIndex", 2);
      return;
    case 103: 
      intent.putExtra("ExtraJumpMode", 1103);
      intent.putExtra("ExtraTemplateIndex", 3);
      return;
    case 104: 
      intent.putExtra("ExtraJumpMode", 1103);
      intent.putExtra("ExtraTemplateIndex", 4);
      return;
    case 105: 
      intent.putExtra("ExtraJumpMode", 1103);
      intent.putExtra("ExtraTemplateIndex", 5);
      return;
    case 50: 
      intent.putExtra("ExtraJumpMode", 1101);
      return;
    case 51: 
      intent.putExtra("ExtraJumpMode", 1101);
      intent.putExtra("ExtraTextIndex", "http://templates.example/text_video/text_template_01.zip");
      return;
    case 52: 
      intent.putExtra("ExtraJumpMode", 1101);
      intent.putExtra("ExtraTextIndex", "http://templates.example/text_video/text_template_02.zip");
      return;
    case 53: 
      intent.putExtra("ExtraJumpMode", 1101);
      intent.putExtra("ExtraTextIndex", "http://templates.example/text_video/text_template_03.zip");
      return;
    case 150: 
      intent.putExtra("ExtraJumpMode", 1104);
      return;
    case 200: 
      intent.putExtra("ExtraJumpMode", 1102);
      return;
    }
  }
  
  /**
   * The notification id doubles as the PendingIntent request code, so notifications of different
   * kinds keep separate pending intents.
   */
  private static void showNotification(QQAppInterface app, String title, String text, int notifyId, Intent intent)
  {
    PendingIntent pendingIntent = PendingIntent.getActivity(app.getApp(), notifyId, intent, 402653184);
    // BigTextStyle repeats the wording so long text can be expanded.
    Notification notification = new NotificationCompat.Builder(app.getApp()).setSmallIcon(2130839206)
      .setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent)
      .setPriority(2).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).build();
    notification.flags = 16;
    QNotificationManager notificationManager = new QNotificationManager(app.getApp());
    // The badge count is set to 0 on this notification.
    BadgeUtils.setBadgeCount(app.getApp(), 0, notification);
    // Notifications are posted under the fixed tag plus the id, so the same id replaces the
    // previous notification of that kind.
    notificationManager.notify("DOVPushManager", notifyId, notification);
  }
  
  /**
   * Reasons "201" and "202" get dedicated arrival items, and any other reason, including empty, is
   * reported under new_user with the reason attached. reason must not be null.
   */
  private static void reportArrive(QQAppInterface app, String reason)
  {
    if (reason.equals(String.valueOf(201))) {
      QIMReportController.report(app, DOVReportItem.create().setSlotL("content_pub").setSlotM("shoot").setSlotN("arrive_friend"));
    } else if (reason.equals(String.valueOf(202))) {
      QIMReportController.report(app, DOVReportItem.create().setSlotL("content_pub").setSlotM("shoot").setSlotN("arrive_day"));
    } else {
      QIMReportController.report(app, DOVReportItem.create().setSlotL("new_user").setSlotM("push").setSlotN("receive").setSlotU(reason));
    }
  }
  
  /**
   * Mirrors reportArrive for taps, with "200" also mapped to its own item; it reports with a null
   * app, and a null reason would throw NullPointerException.
   */
  public static void reportClick(String reason)
  {
    if (reason.equals(String.valueOf(201))) {
      QIMReportController.report(null, DOVReportItem.create().setSlotL("content_pub").setSlotM("shoot").setSlotN("push_friend"));
    } else if (reason.equals(String.valueOf(202))) {
      QIMReportController.report(null, DOVReportItem.create().setSlotL("content_pub").setSlotM("shoot").setSlotN("push_day"));
    } else if (reason.equals(String.valueOf(200))) {
      QIMReportController.report(null, DOVReportItem.create().setSlotL("oper").setSlotM("push").setSlotN("mode"));
    } else {
      QIMReportController.report(null, DOVReportItem.create().setSlotL("new_user").setSlotM("push").setSlotN("clk").setSlotU(reason));
    }
  }
}
