/*
 * Process-wide singleton that tracks QIM account state for the QQAppInterface kept in a static
 * weak reference. init records the app and registers the card and relation-recommend observers on
 * it. onDestroy removes those observers, the follow observer and the phone-contact listener,
 * clears the reference and resets the state flags, so init must run again before the app-dependent
 * helpers do any work. The request methods ask business handler 2 (a CardHandler) for first-login,
 * user-info, phone-contact, recommendation and UGC data, and return nothing themselves. The static
 * access methods let the observer, listener and task classes read and set private state and call
 * the private helpers. Those helpers maintain the phone-contact entry in the recent list, post
 * banner and refresh messages to the Conversation handler, and turn a list of friends from QQ into
 * an activity launch plus new-friend messages.
 */
package com.qq.im;

import android.app.Activity;
import android.content.Intent;

import com.qq.im.Friend.FriendFromQQActivity;
import com.qq.im.Friend.FriendFromQQProfile;
import com.qq.im.Friend.FriendRecommendListActivity;
import com.qq.im.follow.FollowObserver;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.Conversation;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.CardHandler;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.app.MessageHandlerUtils;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QIMFriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.proxy.RecentUserProxy;
import com.tencent.mobileqq.data.MessageForNewQIMFriend;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import mqq.os.MqqHandler;

import unnamed.QIMCardObserver;
import unnamed.QIMFollowObserver;
import unnamed.QIMFriendFromQQComparator;
import unnamed.QIMFriendListObserverImpl;
import unnamed.QIMLoginCallbackTask;
import unnamed.QIMLoginRelationObserver;
import unnamed.QIMLoginTask;
import unnamed.QIMPhoneContactListener;

public class QIMLoginManager
{
  /**
   * Created lazily by getInstance and set back to null by destroy, so the next getInstance builds
   * a manager with every field at its default.
   */
  private static QIMLoginManager sInstance;
  /**
   * Holds the app weakly; each helper that reads it checks both the reference and its referent for
   * null and only logs when either is missing.
   */
  private static volatile WeakReference sAppRef;
  public static String sText = "";
  public static int sState = 0;
  /**
   * Set by getQimFirstLogin and cleared by onDestroy; the observer classes reach it through
   * accessFirstLoginCallback.
   */
  private QIMLoginManager$OnFirstLoginCallback firstLoginCallback;
  /**
   * Non-null exactly while a listener is registered with phone-contact manager 10;
   * addContactListener uses this to register at most once, and onDestroy unregisters it and nulls
   * it.
   */
  private PhoneContactManager$IPhoneContactListener phoneContactListener;
  /**
   * Set true by onDestroy and false again only by init with a non-null app; while true,
   * addContactListener registers nothing.
   */
  private boolean destroyed;
  /**
   * Filled on first use by obtainInstanceKey and never reset, so one manager always reports the
   * same key.
   */
  private String instanceKey;
  private boolean loginStateFlag;
  private boolean qimNewUser;
  private boolean hasUgc;
  /**
   * True from getQimFirstLogin until an accessor or onDestroy clears it;
   * isGettingQimFirstLoginState reports it.
   */
  private boolean gettingFirstLoginState;
  private boolean extraStateFlag;
  /**
   * Unlike the other state flags, onDestroy does not reset this one, so it survives a teardown on
   * the same instance.
   */
  private boolean showContactPrompt;
  /**
   * Each observer gets this manager at construction. init registers only the card and
   * relation-recommend observers; the follow and friend-list observers are handed out through
   * accessors instead.
   */
  private RelationRecommendObserver relationRecommendObserver = new QIMLoginRelationObserver(this);
  private CardObserver cardObserver = new QIMCardObserver(this);
  private FollowObserver followObserver = new QIMFollowObserver(this);
  private QIMFriendListObserver friendListObserver = new QIMFriendListObserverImpl(this);
  
  // Accessors used by the observer, listener and task classes.
  public static QIMLoginManager$OnFirstLoginCallback accessFirstLoginCallback(QIMLoginManager manager)
  {
    return manager.firstLoginCallback;
  }
  
  public static FollowObserver accessFollowObserver(QIMLoginManager manager)
  {
    return manager.followObserver;
  }
  
  public static QIMFriendListObserver accessFriendListObserver(QIMLoginManager manager)
  {
    return manager.friendListObserver;
  }
  
  public static String accessInstanceKey(QIMLoginManager manager)
  {
    return manager.obtainInstanceKey();
  }
  
  public static WeakReference getAppRef()
  {
    return sAppRef;
  }
  
  public static void accessAddContactListener(QIMLoginManager manager)
  {
    manager.addContactListener();
  }
  
  public static void accessHandleFriendFromQQ(QIMLoginManager manager, QQAppInterface app, ArrayList list, String wording)
  {
    manager.handleFriendFromQQ(app, list, wording);
  }
  
  public static void accessShowPhoneContactInRecentList(QIMLoginManager manager, boolean show)
  {
    manager.showPhoneContactInRecentList(show);
  }
  
  public static boolean accessIsQimNewUser(QIMLoginManager manager)
  {
    return manager.qimNewUser;
  }
  
  public static boolean accessUpdatePhoneContactRecentUser(QIMLoginManager manager, QQAppInterface app, int action, long lastmsgtime)
  {
    return manager.updatePhoneContactRecentUser(app, action, lastmsgtime);
  }
  
  /**
   * Like the other setter-style accessors below, this stores the argument and returns that same
   * value.
   */
  public static boolean accessSetShowContactPrompt(QIMLoginManager manager, boolean showContactPrompt)
  {
    manager.showContactPrompt = showContactPrompt;
    return showContactPrompt;
  }
  
  public static void accessShowPhoneContactBanner(QIMLoginManager manager, boolean show)
  {
    manager.showPhoneContactBanner(show);
  }
  
  public static boolean accessLoginStateFlag(QIMLoginManager manager)
  {
    return manager.loginStateFlag;
  }
  
  public static boolean accessSetLoginStateFlag(QIMLoginManager manager, boolean loginStateFlag)
  {
    manager.loginStateFlag = loginStateFlag;
    return loginStateFlag;
  }
  
  public static boolean accessSetQimNewUser(QIMLoginManager manager, boolean qimNewUser)
  {
    manager.qimNewUser = qimNewUser;
    return qimNewUser;
  }
  
  public static boolean accessSetGettingFirstLoginState(QIMLoginManager manager, boolean gettingFirstLoginState)
  {
    manager.gettingFirstLoginState = gettingFirstLoginState;
    return gettingFirstLoginState;
  }
  
  /**
   * Private, so getInstance is the only way to obtain a manager.
   */
  private QIMLoginManager()
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "new QIMLoginManager");
    }
  }
  
  /**
   * Synchronized so that two threads racing on the first call share one instance.
   */
  public static synchronized QIMLoginManager getInstance()
  {
    if (sInstance == null) {
      sInstance = new QIMLoginManager();
    }
    return sInstance;
  }
  
  /**
   * Tears down the current instance, which also clears the static app reference, then drops the
   * instance so a later getInstance starts fresh.
   */
  public static void destroy()
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "destroy");
    }
    if (sInstance != null) {
      sInstance.onDestroy();
    }
    sInstance = null;
  }
  
  /**
   * Uses the toString inherited from Object (class name and hash code), computed once and then
   * cached.
   */
  private String obtainInstanceKey()
  {
    if (this.instanceKey == null) {
      this.instanceKey = toString();
    }
    return this.instanceKey;
  }
  
  /**
   * Queues the task through ThreadManager instead of running it on the caller's thread.
   */
  public static void runLoginTask(QQAppInterface app, Activity activity)
  {
    ThreadManager.post(new QIMLoginTask(app, activity), null, false);
  }
  
  /**
   * The task constructor takes the callback before the type, so the argument order differs from
   * this method's.
   */
  public static void runLoginCallbackTask(QQAppInterface app, Activity activity, int type, QIMLoginManager$Callback callback)
  {
    ThreadManager.post(new QIMLoginCallbackTask(app, activity, callback, type), null, false);
  }
  
  /**
   * destroyed is set first, so a contact listener cannot be added while the teardown runs.
   * Listener removal and observer removal happen only when the app is still reachable. If it was
   * already collected, only the references and flags are reset.
   */
  public void onDestroy()
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "onDestroy");
    }
    this.destroyed = true;
    if ((sAppRef != null) && (sAppRef.get() != null))
    {
      QQAppInterface app = (QQAppInterface)sAppRef.get();
      // Removes the listener through the same manager id, 10, that addContactListener registered
      // it with.
      if (this.phoneContactListener != null)
      {
        ((PhoneContactManagerImp)app.getManager(10)).removeListener(this.phoneContactListener);
        this.phoneContactListener = null;
      }
      if (app != null)
      {
        app.removeObserver(this.cardObserver);
        app.removeObserver(this.followObserver);
        app.removeObserver(this.relationRecommendObserver);
      }
    }
    // Clearing the static reference makes every later helper a logged no-op until init runs again.
    sAppRef = null;
    this.gettingFirstLoginState = false;
    this.firstLoginCallback = null;
    this.extraStateFlag = false;
    this.loginStateFlag = false;
    this.qimNewUser = false;
    this.hasUgc = false;
  }
  
  /**
   * Binds the manager to an app; it must run before the helpers that read the static reference can
   * do anything.
   */
  public void init(QQAppInterface app)
  {
    // A different app, or a collected referent (whose get() returns null, which differs from a
    // non-null app), triggers a full teardown first. Re-binding the same app skips the teardown.
    if ((sAppRef != null) && (sAppRef.get() != app)) {
      onDestroy();
    }
    // A null app registers nothing and leaves destroyed unchanged. The weak reference below still
    // wraps null, so the helpers see a null referent.
    if (app != null)
    {
      app.addObserver(this.cardObserver, true);
      app.addObserver(this.relationRecommendObserver);
      this.destroyed = false;
    }
    // A new WeakReference is stored even when the app is unchanged.
    sAppRef = new WeakReference<>(app);
  }
  
  public boolean isGettingQimFirstLoginState()
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "isGettingQimFirstLoginState " + this.gettingFirstLoginState);
    }
    return this.gettingFirstLoginState;
  }
  
  /**
   * A second call before a reply replaces the stored callback.
   */
  public void getQimFirstLogin(QQAppInterface app, QIMLoginManager$OnFirstLoginCallback callback)
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "getQimFirstLogin isGettingQimFirstLoginState: " + this.gettingFirstLoginState);
    }
    // The callback and flag are set before the request goes out, so they are already in place when
    // the reply is handled.
    this.firstLoginCallback = callback;
    this.gettingFirstLoginState = true;
    ((CardHandler)app.getBusinessHandler(2)).requestQimFirstLogin();
  }
  
  /**
   * Like the two request methods below, this sends a request on the card handler and returns
   * nothing; any answer arrives outside this method.
   */
  public void getQIMUserInfoFromServer(QQAppInterface app)
  {
    ((CardHandler)app.getBusinessHandler(2)).requestQimUserInfo();
  }
  
  public void getPhoneContacts(QQAppInterface app)
  {
    ((CardHandler)app.getBusinessHandler(2)).requestPhoneContacts();
  }
  
  public void getQimRecommend(QQAppInterface app)
  {
    ((CardHandler)app.getBusinessHandler(2)).requestQimRecommend();
  }
  
  // Asks the server for the UGC state unless the account already has it cached in preferences.
  public void checkQimUserUgc()
  {
    if ((sAppRef != null) && (sAppRef.get() != null))
    {
      if (!this.hasUgc)
      {
        QQAppInterface app = (QQAppInterface)sAppRef.get();
        // The preference file and key both use the account uin. For uin 12345 the file is "12345"
        // and the key is "QIMUser_has_UGC_12345", with false when the key is absent.
        this.hasUgc = BaseApplicationImpl.getApplication().getSharedPreferences(app.getCurrentAccountUin(), 0).getBoolean("QIMUser_has_UGC_" + app.getCurrentAccountUin(), false);
        // A server request goes out only when neither the cached field nor the preferences report
        // UGC. Once hasUgc is true, later calls do nothing until onDestroy resets it.
        if (!this.hasUgc) {
          ((CardHandler)app.getBusinessHandler(2)).requestQimUgcState();
        }
      }
    }
    else if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "showPhoneContactInRecentList app is null!");
    }
  }
  
  public boolean isQimNewUser()
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "isQimNewUser " + this.qimNewUser);
    }
    return this.qimNewUser;
  }
  
  public boolean isShowContactPrompt()
  {
    if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "isShowContactPrompt " + this.showContactPrompt);
    }
    return this.showContactPrompt;
  }
  
  public void setShowContactPrompt(boolean showContactPrompt)
  {
    this.showContactPrompt = showContactPrompt;
  }
  
  /**
   * Tells the conversation screen to show or hide the phone-contact banner.
   */
  private void showPhoneContactBanner(boolean show)
  {
    if ((sAppRef != null) && (sAppRef.get() != null))
    {
      MqqHandler handler = ((QQAppInterface)sAppRef.get()).getHandler(Conversation.class);
      if (handler != null) {
        // 1052 shows the banner and 1053 hides it.
        handler.sendEmptyMessage(show ? 1052 : 1053);
      } else if (QLog.isColorLevel()) {
        QLog.d("QIMLoginManager", 2, "showPhoneContactBanner handler is null!");
      }
      // The prompt flag follows the requested state even when no handler was found, but stays
      // unchanged when the app is gone.
      this.showContactPrompt = show;
    }
    else if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "showPhoneContactBanner app is null!");
    }
  }
  
  /**
   * Maps show to action 1 (add) and hide to action 2 (remove), stamping the time in seconds:
   * 1700000000123 ms becomes 1700000000.
   */
  private void showPhoneContactInRecentList(boolean show)
  {
    if ((sAppRef != null) && (sAppRef.get() != null))
    {
      QQAppInterface app = (QQAppInterface)sAppRef.get();
      // The refresh message 1009 goes out only when the update reports success, which happens
      // whenever the recent-user proxy exists.
      if (updatePhoneContactRecentUser(app, show ? 1 : 2, System.currentTimeMillis() / 1000L))
      {
        MqqHandler handler = app.getHandler(Conversation.class);
        if (handler != null) {
          handler.sendEmptyMessage(1009);
        } else if (QLog.isColorLevel()) {
          QLog.d("QIMLoginManager", 2, "showPhoneContactInRecentList handler is null!");
        }
      }
    }
    else if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "showPhoneContactInRecentList app is null!");
    }
  }
  
  // Action 1 adds the phone contact entry to the recent list, 3 leaves it untouched, anything else removes it.
  private boolean updatePhoneContactRecentUser(QQAppInterface app, int action, long lastmsgtime)
  {
    boolean result = false;
    RecentUserProxy proxy = app.getProxyManager().getRecentUserProxy();
    if (proxy != null)
    {
      // Only action 1 sets result here; actions 2, 3 and any other value leave it false.
      switch (action)
      {
      case 1:
        result = true;
        break;
      default:
        break;
      }
      if (result)
      {
        // Overwrites uin and type after find-or-create, so both hold the phone-contact values
        // whether the entry is new or old.
        RecentUser user = proxy.findOrCreateRecentUser(AppConstants.QIM_PHONE_CONTACT_UIN, 56938);
        user.uin = AppConstants.QIM_PHONE_CONTACT_UIN;
        user.type = 56938;
        // An existing entry keeps its time; only an entry whose time is 0 takes the passed value.
        if (user.lastmsgtime == 0L) {
          user.lastmsgtime = lastmsgtime;
        }
        proxy.saveRecentUser(user);
      }
      else if (action != 3)
      {
        RecentUser user = proxy.findRecentUser(AppConstants.QIM_PHONE_CONTACT_UIN, 56938);
        if (user != null) {
          proxy.deleteRecentUser(user);
        }
      }
      // Success means the proxy existed, whatever the action was; false is returned only when the
      // proxy is null.
      result = true;
    }
    return result;
  }
  
  /**
   * Registers a phone-contact listener once, when the app and its contact manager exist and the
   * manager has not been destroyed.
   */
  private void addContactListener()
  {
    if ((sAppRef != null) && (sAppRef.get() != null))
    {
      QQAppInterface app = (QQAppInterface)sAppRef.get();
      PhoneContactManagerImp manager = (PhoneContactManagerImp)app.getManager(10);
      // All three conditions must hold, so repeated calls or calls after onDestroy add nothing.
      if ((manager != null) && (this.phoneContactListener == null) && (!this.destroyed))
      {
        this.phoneContactListener = new QIMPhoneContactListener(this, manager, app);
        manager.addListener(this.phoneContactListener);
      }
    }
    else if (QLog.isColorLevel()) {
      QLog.d("QIMLoginManager", 2, "addContactListener app is null!");
    }
  }
  
  /**
   * Sorts the caller's list in place, opens the friends-from-QQ screen with the sorted list and
   * wording, and then adds new-friend messages for up to 99 entries.
   */
  private void handleFriendFromQQ(QQAppInterface app, ArrayList list, String wording)
  {
    if ((list != null) && (!list.isEmpty()))
    {
      QLog.i("QIMLoginManager", 1, "handleFriendFromQQ size: " + list.size());
      // The sort changes the caller's list, and both the activity and the messages see this order.
      Collections.sort(list, new QIMFriendFromQQComparator(this));
      for (int i = 0; i < list.size(); i++)
      {
        FriendFromQQProfile profile = (FriendFromQQProfile)list.get(i);
        if (QLog.isColorLevel()) {
          QLog.d("QIMLoginManager", 2, "handleFriendFromQQ|" + profile.toString());
        }
      }
      if (list.size() >= 1)
      {
        // The activity is started from the application context rather than an Activity, which is
        // why FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent(app.getApp(), FriendFromQQActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("wording", wording);
        app.getApp().startActivity(intent);
      }
      addQIMNewFriendMessage(app, list, 99);
    }
    else
    {
      // A null or empty list opens no friends screen. Instead it allows the recommend list to
      // show, and launches it if a list is pending and has not been shown yet.
      QLog.e("QIMLoginManager", 1, "handleFriendFromQQ list is empty!");
      FriendRecommendListActivity.allowShow = true;
      if ((FriendRecommendListActivity.sRecommendList != null) && (!FriendRecommendListActivity.hasShown)) {
        FriendRecommendListActivity.launch(BaseApplication.getContext(), FriendRecommendListActivity.sRecommendList);
      }
    }
  }
  
  /**
   * Creates one new-friend message for each of the first limitCount profiles, skipping any message
   * the filter rejects.
   */
  private static void addQIMNewFriendMessage(QQAppInterface app, ArrayList list, int limitCount)
  {
    if ((list != null) && (!list.isEmpty()))
    {
      QLog.i("QIMLoginManager", 1, "addQIMNewFriendMessage size: " + list.size() + ", limitCount: " + limitCount);
      // Stops at whichever is smaller, the list size or the limit: 150 profiles with limit 99
      // handle indices 0 to 98.
      for (int i = 0; (i < list.size()) && (i < limitCount); i++)
      {
        FriendFromQQProfile profile = (FriendFromQQProfile)list.get(i);
        try
        {
          String uin = String.valueOf(profile.uin);
          String friendWording = profile.wording;
          String nick = profile.nick;
          if (QLog.isColorLevel()) {
            QLog.d("QIMLoginManager", 2, "addQIMNewFriendMessage uin = " + uin + ", wording = " + friendWording + ", nick = " + nick);
          }
          String currentAccountUin = app.getCurrentAccountUin();
          long serverTime = NetConnInfoCenter.getServerTime();
          // The new message takes the next sequence after the last message stored for that uin: a
          // last shmsgseq of 41 gives 42.
          long msgSeq = 1L + app.getMessageFacade().getLastMessage(uin, 0).shmsgseq;
          // Record type -5041 is created here and passed to init again below, so the cast and the
          // stored type agree.
          MessageForNewQIMFriend message = (MessageForNewQIMFriend)MessageRecordFactory.createMessageRecord(-5041);
          message.notifyType = 255;
          message.notifyWording = friendWording;
          message.msg = friendWording;
          message.selfuin = currentAccountUin;
          message.frienduin = uin;
          message.senderuin = uin;
          message.init(currentAccountUin, uin, uin, friendWording, serverTime, -5041, 0, msgSeq);
          // Filtered messages are only logged.
          if ((message != null) && (!MessageHandlerUtils.isMessageFiltered(app, message, true))) {
            app.getMessageFacade().addMessage(message, app.getCurrentAccountUin());
          } else if (QLog.isColorLevel()) {
            QLog.d("QIMLoginManager", 2, "addQIMNewFriendMessage filter this msg!");
          }
        }
        catch (Exception e)
        {
          // Each profile runs in its own try block, so one failure is logged and the loop moves on
          // to the next profile.
          QLog.e("QIMLoginManager", 1, "addQIMNewFriendMessage exception : ", e);
          e.printStackTrace();
        }
      }
    }
    else
    {
      QLog.e("QIMLoginManager", 1, "addQIMNewFriendMessage list is empty!");
    }
  }
}
