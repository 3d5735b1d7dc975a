/*
 * Runs the ice-break features of a one-to-one chat: an animated guide that starts a poke when
 * tapped, local gray-tip and text messages inserted from pushes, and a one-time report of the
 * first message the user sends to a friend. Its flags live in the "friend_ice_break_sp" shared
 * preferences, keyed by current account uin + marker + friend uin, so a push or report whose flag
 * is already set is skipped. hasSentMessage caches a scan from checkMessageState, and
 * reportBreakIce and onSendMessage rely on it so reporting stops after a sent message is found.
 * The capture-guide flag is kept both in a static field and in the same preferences.
 */
package com.qq.im.icebreak;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForShortVideo;
import com.tencent.mobileqq.data.MessageForStructing;
import com.tencent.mobileqq.data.MessageForText;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.graytip.MessageForUniteGrayTip;
import com.tencent.mobileqq.graytip.UniteGrayTipParam;
import com.tencent.mobileqq.graytip.UniteGrayTipUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.service.message.MessageUtils;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class FriendIceBreakGuideCtr
  implements View.OnClickListener
{
  /**
   * Process-wide cache of the capture-guide preference. It starts true so the first
   * needShowCaptureGuide call reads storage; no method here sets it back to true.
   */
  public static boolean sNeedShowCaptureGuide = true;
  public ImageView guideIcon;
  public RelativeLayout guideLayout;
  /**
   * Set by showGuide and cleared by hideGuide; hideGuide does nothing while it is false, so
   * repeated hides are harmless.
   */
  public boolean isShowing;
  QQAppInterface app;
  SessionInfo sessionInfo;
  
  public FriendIceBreakGuideCtr(QQAppInterface paramQQAppInterface, SessionInfo paramSessionInfo)
  {
    this.app = paramQQAppInterface;
    this.sessionInfo = paramSessionInfo;
  }
  
  /**
   * The layout is inflated and attached only on the first call, and later calls reuse it. Every
   * call re-fetches the icon, loads a fresh AnimationDrawable and starts it, so a second show
   * restarts the animation.
   */
  public synchronized void showGuide(Context paramContext, ViewGroup paramViewGroup)
  {
    this.isShowing = true;
    if (this.guideLayout == null)
    {
      // attachToRoot is false so the view can be added next with its own params. Rule 2 is
      // RelativeLayout.ABOVE and rule 14 is CENTER_HORIZONTAL, placing the guide above a sibling
      // view and centred.
      this.guideLayout = ((RelativeLayout)LayoutInflater.from(paramContext).inflate(2130903102, paramViewGroup, false));
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams.addRule(2, 2131297398);
      localLayoutParams.addRule(14);
      paramViewGroup.addView(this.guideLayout, localLayoutParams);
      this.guideLayout.setOnClickListener(this);
    }
    this.guideLayout.setVisibility(View.VISIBLE);
    this.guideIcon = ((ImageView)this.guideLayout.findViewById(2131297166));
    AnimationDrawable localAnimationDrawable = (AnimationDrawable)paramContext.getResources().getDrawable(2130837605);
    // Not one-shot, so the frames loop until hideGuide stops them.
    localAnimationDrawable.setOneShot(false);
    this.guideIcon.setBackgroundDrawable(localAnimationDrawable);
    this.guideIcon.setOnClickListener(this);
    localAnimationDrawable.start();
  }
  
  public synchronized void hideGuide()
  {
    if (this.isShowing)
    {
      this.isShowing = false;
      if (this.guideLayout != null)
      {
        this.guideLayout.setVisibility(View.GONE);
        if (this.guideIcon != null)
        {
          // Stopping the animation and clearing the background lets the next showGuide install a
          // new drawable instead of running two.
          Drawable localDrawable = this.guideIcon.getBackground();
          if ((localDrawable instanceof AnimationDrawable)) {
            ((AnimationDrawable)localDrawable).stop();
          }
          this.guideIcon.clearAnimation();
          this.guideIcon.setBackgroundDrawable(null);
        }
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The guide is dismissed before anything else, so a tap hides it even when there is no session
    // to poke.
    hideGuide();
    if (this.sessionInfo != null)
    {
      FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.icebreakingEvent("POKE_START_CLICK"));
      ChatActivityFacade.startPoke(this.app, BaseApplicationImpl.getApplication().getBaseContext(), this.sessionInfo);
    }
  }
  
  /**
   * paramString1 is the friend uin and paramString2 the tip text. For example, account "10001" and
   * friend "20002" use the key "10001friend_gray_tip20002"; any stored value above 0 drops the
   * push. The flag is written before the tip is built, so a later push is dropped even if
   * inserting this one fails.
   */
  public static void onGetGrayTipPush(QQAppInterface paramQQAppInterface, String paramString1, String paramString2)
  {
    String str = paramQQAppInterface.getCurrentAccountUin();
    SharedPreferences localSharedPreferences = BaseApplicationImpl.getApplication().getSharedPreferences("friend_ice_break_sp", 0);
    if (localSharedPreferences.getInt(str + "friend_gray_tip" + paramString1, 0) > 0)
    {
      if (QLog.isColorLevel()) {
        QLog.e("FriendIceBreakGuideCtr", 2, "onGetGrayTipPush, has push");
      }
      return;
    }
    localSharedPreferences.edit().putInt(str + "friend_gray_tip" + paramString1, 1).apply();
    // The tip is stamped with server time, and -5040 is one of the two values checkMessageState
    // skips.
    UniteGrayTipParam localUniteGrayTipParam = new UniteGrayTipParam(paramString1, paramString1, paramString2, 0, -5040, 655362, NetConnInfoCenter.getServerTime());
    MessageForUniteGrayTip localMessageForUniteGrayTip = new MessageForUniteGrayTip();
    localMessageForUniteGrayTip.initGrayTipMsg(paramQQAppInterface, localUniteGrayTipParam);
    UniteGrayTipUtil.addGrayTip(paramQQAppInterface, localMessageForUniteGrayTip);
    if (QLog.isColorLevel()) {
      QLog.d("FriendIceBreakGuideCtr", 2, "onGetGrayTipPush= " + localMessageForUniteGrayTip);
    }
  }
  
  /**
   * Uses the same once-per-friend guard as onGetGrayTipPush, with the marker
   * "friend_ice_break_msg". The text is inserted as an unread local message and a C2C notification
   * is raised for it.
   */
  public static void onGetIceBreakPush(QQAppInterface paramQQAppInterface, String paramString1, String paramString2)
  {
    String selfUin = paramQQAppInterface.getCurrentAccountUin();
    SharedPreferences localSharedPreferences = BaseApplicationImpl.getApplication().getSharedPreferences("friend_ice_break_sp", 0);
    if (localSharedPreferences.getInt(selfUin + "friend_ice_break_msg" + paramString1, 0) > 0)
    {
      if (QLog.isColorLevel()) {
        QLog.e("FriendIceBreakGuideCtr", 2, "onGetIceBreakPush, has push");
      }
      return;
    }
    localSharedPreferences.edit().putInt(selfUin + "friend_ice_break_msg" + paramString1, 1).apply();
    long serverTime = NetConnInfoCenter.getServerTime();
    // The sequence is one past the friend's last message, so the inserted text sorts after it.
    long msgSeq = paramQQAppInterface.getMessageFacade().getLastMessage(paramString1, 0).shmsgseq + 1L;
    // Type -5042 is skipped by checkMessageState, so this injected text never counts as
    // conversation.
    MessageForText localMessageForText = (MessageForText)MessageRecordFactory.createMessage(-5042);
    StringBuilder localStringBuilder = new StringBuilder();
    if (paramString2.contains("|"))
    {
      // numeric parts are face indexes, written as a face marker followed by the face code
      for (String part : paramString2.split("\\|"))
      {
        // Only parts that parse to 1 through faceCodes.length-1 become faces. "0", words and empty
        // parts are appended as they are. For example, "hi|5|yo" gives "hi", then '\024' and
        // faceCodes[5], then "yo".
        int faceIndex = parseInteger(part);
        if ((faceIndex > 0) && (faceIndex < MessageUtils.faceCodes.length)) {
          localStringBuilder.append(String.valueOf(new char[] { '\024', (char)MessageUtils.faceCodes[faceIndex] }));
        } else {
          localStringBuilder.append(part);
        }
      }
    }
    else
    {
      localStringBuilder.append(paramString2);
    }
    localMessageForText.init(selfUin, paramString1, paramString1, localStringBuilder.toString(), serverTime, -5042, 0, msgSeq);
    // Left unread so the notification below treats it as a new message.
    localMessageForText.isread = false;
    paramQQAppInterface.getMessageFacade().addMessage(localMessageForText, paramQQAppInterface.getCurrentAccountUin());
    paramQQAppInterface.getMsgHandler().getC2CMessageProcessor().notifyMessage("msg0x210.SubMsgType0x109", true, 1, true, false);
    if (QLog.isColorLevel()) {
      QLog.d("FriendIceBreakGuideCtr", 2, "onGetIceBreakPush= " + localMessageForText);
    }
  }
  
  /**
   * Returns -1 for null, empty, or any string holding a non-digit, including a sign: "12" gives
   * 12, while "-3" and "1a" give -1. An all-digit string too large for int makes Integer.parseInt
   * throw NumberFormatException.
   */
  public static int parseInteger(String paramString)
  {
    if ((TextUtils.isEmpty((CharSequence)paramString)) || (!Pattern.compile("[0-9]*").matcher(paramString).matches())) {
      return -1;
    }
    return Integer.parseInt(paramString);
  }
  
  // first: true if a successfully sent message or any other chat message exists; second: true if a successfully sent message exists
  public static Pair checkMessageState(QQAppInterface paramQQAppInterface, List paramList, String paramString, boolean paramBoolean)
  {
    // The loop returns at the first counted sent message with (true, true). If it runs out, it
    // returns (hasOtherMessage, false). For example, [received, sent] gives (true, true), and a
    // list of only -5040/-5042 entries gives (false, false).
    boolean hasConversation = true;
    boolean hasSent = false;
    // A null list means the friend's C2C message list is loaded from the message facade.
    Iterator localIterator = (paramList == null ? paramQQAppInterface.getMessageFacade().getMessageList(paramString, 0) : paramList).iterator();
    boolean hasOtherMessage = false;
    while (true)
    {
      if (localIterator.hasNext())
      {
        MessageRecord localMessageRecord = (MessageRecord)localIterator.next();
        if ((localMessageRecord.msgtype == -5040) || (localMessageRecord.msgtype == -5042)) {
          continue;
        }
        // When paramBoolean is true, a sent record with extraflag 32768 or 32772 is not counted as
        // sent; it is treated as another message instead.
        int i = paramBoolean ? ((localMessageRecord.extraflag != 32768) && (localMessageRecord.extraflag != 32772) ? 1 : 0) : 1;
        if ((!localMessageRecord.isSend()) || (i == 0))
        {
          hasOtherMessage = true;
          continue;
        }
        hasSent = true;
      }
      else
      {
        // Reached only when the iterator is exhausted without a counted sent message, so hasSent
        // stays false.
        hasConversation = hasOtherMessage;
      }
      return new Pair(hasConversation, hasSent);
    }
  }
  
  /**
   * Only a true result is cached in preferences. A false result rescans the message list on every
   * call.
   */
  public static boolean hasSentMessage(QQAppInterface paramQQAppInterface, String paramString)
  {
    String str = paramQQAppInterface.getCurrentAccountUin();
    SharedPreferences localSharedPreferences = BaseApplicationImpl.getApplication().getSharedPreferences("friend_ice_break_sp", 0);
    if (localSharedPreferences.getBoolean(str + "friend_ice_has_send" + paramString, false)) {
      return true;
    }
    Pair localPair = checkMessageState(paramQQAppInterface, null, paramString, true);
    if ((Boolean)localPair.second) {
      localSharedPreferences.edit().putBoolean(str + "friend_ice_has_send" + paramString, true).apply();
    }
    return (Boolean)localPair.second;
  }
  
  /**
   * Reports once per friend: the DOV item with slots "aio", "break_ice" and the type label is sent
   * only while hasSentMessage is false. Setting the same has-send flag afterwards makes later
   * calls skip it.
   */
  public static void reportBreakIce(QQAppInterface paramQQAppInterface, String paramString1, String paramString2)
  {
    if (!hasSentMessage(paramQQAppInterface, paramString1))
    {
      QIMReportController.report(null, DOVReportItem.create().setSlotL("aio").setSlotM("break_ice").setSlotN(paramString2));
      String str = paramQQAppInterface.getCurrentAccountUin();
      BaseApplicationImpl.getApplication().getSharedPreferences("friend_ice_break_sp", 0).edit().putBoolean(str + "friend_ice_has_send" + paramString1, true).apply();
    }
  }
  
  public static void onSendMessage(QQAppInterface paramQQAppInterface, MessageRecord paramMessageRecord)
  {
    // Requires a friend uin of at least two characters and istroop 0; the message is then mapped
    // to a type label. Unmatched types, or records of an unexpected class, give "" and no report.
    // For example, -2000 as a MessageForPic with msgVia 50200 becomes "gif".
    if ((paramMessageRecord != null) && (paramMessageRecord.frienduin != null) && (paramMessageRecord.frienduin.length() >= 2) && (paramMessageRecord.istroop == 0) && (!hasSentMessage(paramQQAppInterface, paramMessageRecord.frienduin)))
    {
      String str;
      switch (paramMessageRecord.msgtype)
      {
      case -7001: 
        str = "tuya";
        break;
      case -5012: 
        str = "choke";
        break;
      case -2060: 
        str = "story";
        break;
      case -2022: 
        if ((paramMessageRecord instanceof MessageForShortVideo))
        {
          if (((MessageForShortVideo)paramMessageRecord).msgVia == 50253)
          {
            str = "video_now";
            break;
          }
          str = "video";
          break;
        }
        str = "";
        break;
      case -2011: 
        if (((paramMessageRecord instanceof MessageForStructing)) && (((MessageForStructing)paramMessageRecord).structingMsg.mMsgServiceID == 32))
        {
          str = "location";
          break;
        }
        str = "";
        break;
      case -2000: 
        if ((paramMessageRecord instanceof MessageForPic))
        {
          if (((MessageForPic)paramMessageRecord).msgVia == 50204)
          {
            str = "pic_now";
            break;
          }
          if (((MessageForPic)paramMessageRecord).msgVia == 50200)
          {
            str = "gif";
            break;
          }
          str = "pic";
          break;
        }
        str = "";
        break;
      case -1000: 
        str = "msg";
        break;
      default: 
        str = "";
      }
      // The platform TextUtils is named in full because the imported TextUtils is a different
      // class.
      if (!android.text.TextUtils.isEmpty(str)) {
        reportBreakIce(paramQQAppInterface, paramMessageRecord.frienduin, str);
      }
    }
  }
  
  public static boolean needShowCaptureGuide()
  {
    // While the cache is true, every call rereads the stored value. Once it becomes false, calls
    // return false without touching storage.
    if (sNeedShowCaptureGuide)
    {
      sNeedShowCaptureGuide = BaseApplicationImpl.getApplication().getSharedPreferences("friend_ice_break_sp", 0).getBoolean("need_show_capture_guide", true);
      return sNeedShowCaptureGuide;
    }
    return false;
  }
  
  public static void hideCaptureGuide(ImageView paramImageView)
  {
    // Acts only on a visible view. Persisting false keeps needShowCaptureGuide false after the
    // process restarts.
    if (paramImageView.getVisibility() == View.VISIBLE)
    {
      sNeedShowCaptureGuide = false;
      paramImageView.setVisibility(View.GONE);
      BaseApplicationImpl.getApplication().getSharedPreferences("friend_ice_break_sp", 0).edit().putBoolean("need_show_capture_guide", false).apply();
    }
  }
}
