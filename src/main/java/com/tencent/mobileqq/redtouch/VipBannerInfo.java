/*
 * Holds the data for one VIP banner entry and provides static helpers that hide or show that
 * banner on a Conversation screen. Both helpers read flag 18 from the conversation's sessionHelper
 * to decide whether to act and then talk to its MqqHandler. Showing does the real work off the UI
 * thread: a BannerTaskRunnable is posted to the shared sub-thread handler with the red-touch
 * manager, the preferences and the handler.
 */
package com.tencent.mobileqq.redtouch;

import android.content.SharedPreferences;

import com.tencent.mobileqq.activity.Conversation;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;

import mqq.os.MqqHandler;

import unnamed.BannerTaskRunnable;

public class VipBannerInfo
{
  /**
   * The raw protobuf record this banner came from, kept next to the flattened display fields
   * below.
   */
  public BusinessInfoCheckUpdate$AppInfo appInfo;
  public String appName;
  public String bannerButton;
  public String bannerLink;
  public String bannerText;
  public String bannerTitle;
  public int badgeType;
  public String iconUrl;
  public long modifyTime;
  public int redCount;
  public long pushRedTime;
  
  /**
   * Acts only when flag 18 is nonzero; removing any queued message 9 before sending a new one
   * leaves exactly one such message pending.
   */
  public static void hideBanner(Conversation paramConversation)
  {
    if ((paramConversation == null) || (paramConversation.sessionHelper.getFlag(18) == 0)) {
      return;
    }
    MqqHandler localMqqHandler = paramConversation.sessionHelper.getHandler();
    if (localMqqHandler != null)
    {
      localMqqHandler.removeMessages(9);
      localMqqHandler.sendEmptyMessage(9);
    }
  }
  
  /**
   * Acts only when flag 18 is zero, the opposite condition to hideBanner.
   */
  public static void showBanner(Conversation paramConversation)
  {
    if ((paramConversation == null) || (paramConversation.sessionHelper.getFlag(18) != 0)) {
      return;
    }
    SharedPreferences localSharedPreferences = paramConversation.getContext().getSharedPreferences("mobileQQ", 0);
    MqqHandler localMqqHandler = paramConversation.sessionHelper.getHandler();
    if (localMqqHandler != null)
    {
      // Does nothing when the handler or the manager fetched with id 35 is missing.
      RedTouchManager localRedTouchManager = (RedTouchManager)paramConversation.appRuntime.getManager(35);
      if (localRedTouchManager != null) {
        ThreadManager.getSubThreadHandler().post(new BannerTaskRunnable(localRedTouchManager, localSharedPreferences, paramConversation, localMqqHandler));
      }
    }
  }
}
