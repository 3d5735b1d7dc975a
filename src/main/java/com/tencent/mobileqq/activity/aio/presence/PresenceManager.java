/*
 * Coordinates presence features for the app: it builds and owns a report object, a push receiver
 * that keeps per-friend status, and a notification helper, and it tears all three down in
 * onDestroy. Friend questions go through the app's FriendsManager: whether a friend is online, is
 * a mutual friend or is a recent chat, and what name to show. The notification code calls
 * shouldSkipNotification and getAvatar before building a popup, then hands the popup to
 * showWindow, which keeps window work on the main thread. setChatPie and the last-pie accessors
 * hold chat views only through weak references, so this manager never keeps them alive.
 */
package com.tencent.mobileqq.activity.aio.presence;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.ChatFragment;
import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.rebuild.FriendChatPie;
import com.tencent.mobileqq.activity.recent.data.RecentItemChatMsgData;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.ImageUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;

import unnamed.PresenceWindowRunnable;

public class PresenceManager implements Manager {

    private final QQAppInterface appInterface;

    private PresenceReport report;
    private PresencePushReceiver pushReceiver;
    private PresenceNotification notification;
    private FriendsManager friendsManager;
    /**
     * Weak, so a closed chat screen can still be collected; shouldSkipNotification treats a null
     * or cleared reference as no open chat.
     */
    private WeakReference<FriendChatPie> chatPieRef;
    private WeakReference lastPieRef;

    // static accessors for helper classes outside this package
    public static WeakReference getLastPieRef(PresenceManager manager) {
        return manager.lastPieRef;
    }

    public static WeakReference setLastPieRef(PresenceManager manager, WeakReference ref) {
        manager.lastPieRef = ref;
        return ref;
    }

    /**
     * The components are built eagerly here, so the notification helper's observer is registered
     * as soon as this manager exists.
     */
    public PresenceManager(QQAppInterface app) {
        this.appInterface = app;
        initComponents();
    }

    /**
     * Casts the app's manager for id 86 to this type; PresenceNotification reaches the manager
     * this way rather than holding a reference to it.
     */
    public static PresenceManager from(QQAppInterface app) {
        return (PresenceManager) app.getManager(86);
    }

    public void setChatPie(FriendChatPie chatPie) {
        chatPieRef = new WeakReference<FriendChatPie>(chatPie);
    }

    /**
     * Turns a scene code into a label for logs; for example, sceneName(4) gives
     * SCENE_INPUT_FINISH, the scene that reportInputFinish sends, and any code outside 1 to 4
     * gives SCENE_UNKNOWN.
     */
    public static String sceneName(int scene) {
        String name ;
        switch (scene) {
        case 1:
            name = "SCENE_END_IN_AIO";
            break;
        case 2:
            name = "SCENE_START_IN_AIO";
            break;
        case 3:
            name = "SCENE_INPUT_START";
            break;
        case 4:
            name = "SCENE_INPUT_FINISH";
            break;
        default:
            name = "SCENE_UNKNOWN";
            break;
        }
        return name;
    }

    /**
     * Reads the status that the push receiver keeps per friend; null means either that the
     * receiver has no map or that no status is stored for this uin, and callers can't tell these
     * apart.
     */
    public PresenceStatus getStatus(long friendUin) {
        ConcurrentHashMap<Long, PresenceStatus> statusMap = pushReceiver.getStatusMap();
        return (statusMap == null) ? null : statusMap.get(friendUin);
    }

    private void initComponents() {
        // init report system
        report = new PresenceReport(appInterface);
        // init push reveiver
        pushReceiver = new PresencePushReceiver(appInterface);

        notification = new PresenceNotification(appInterface);
        // Cached for isRecentFriend; the other friend lookups fetch the manager again on each
        // call.
        friendsManager = (FriendsManager) appInterface.getManager(50);

    }

    public PresenceReport getReport() {
        return report;
    }

    public PresencePushReceiver getPushReceiver() {
        return pushReceiver;
    }

    public PresenceNotification getNotification() {
        return notification;
    }

    @Override
    public void onDestroy() {
        // Clears scene records and pushed status, then unregisters the notification observer;
        // posted notifications are cancelled only by cancelNotifications.
        report.clearSceneRecords();
        pushReceiver.clearAll();
        notification.release();
    }

    public boolean isOnline(String uin) {
        FriendsManager fm = (FriendsManager) appInterface.getManager(50);
        Friends f = fm.findFriend(uin);
        // Online means a friend entry exists and its status flag and terminal type map to a
        // nonzero status code; a uin not found counts as offline.
        return f != null && ContactUtils.getStatusCode(f.detalStatusFlag, f.iTermType) != 0;
    }

    public String getFriendDisplayName(String uin) {
        FriendsManager fm = (FriendsManager) appInterface.getManager(50);
        Friends f = fm.getFriend(uin);
        // Prefers the remark over the nickname, so an empty remark falls back to the nick; one who
        // is no friend shows as the uin.
        if (f == null) {
            return uin;
        }
        return TextUtils.isEmpty(f.remark) ? f.getFriendNick() : f.remark;
    }
    /**
     * Records scene 4 for this uin, then broadcasts type 4 with success true and no bundle;
     * PresenceObserver.onReceive routes that to onSceneChanged(4) without reading the bundle.
     */
    public void reportInputFinish(String uin) {
        // send input finished scene report
        getReport().reportSceneForUin(uin, 4);
        // notify observers of the scene change
        appInterface.notifyObservers(PresenceObserver.class,
                                          4, true, null);
    }

    /**
     * True only for a RecentItemChatMsgData whose recent type is 0 and whose uin is a friend; null
     * or any other item type gives false.
     */
    public boolean isRecentFriend(Object itemData) {
        boolean isRecentFriend = false;
        if (itemData != null && itemData instanceof RecentItemChatMsgData) {
            RecentItemChatMsgData data = (RecentItemChatMsgData) itemData;
            int type = data.getRecentType();
            String uin = data.getRecentUin();
            if (type == 0 && friendsManager.isFriend(uin)) {
                isRecentFriend = true;
            }
        }
        return isRecentFriend;
    }

    /**
     * Null whenever getChatPie finds no chat pie for the activity.
     */
    public String getCurrentUin(Activity activity) {
        BaseChatPie pie = getChatPie(activity);
        return pie == null ? null : pie.getSessionInfo().friendUin;
    }

    /**
     * Only SplashActivity hosts the chat fragment here; any other activity, or a SplashActivity
     * with no chat fragment, yields null.
     */
    public BaseChatPie getChatPie(Activity activity) {
        BaseChatPie pie = null;
        if (activity instanceof SplashActivity) {
            SplashActivity splashActivity = (SplashActivity) activity;
            ChatFragment f = splashActivity.getChatFragment();
            if (f != null) {
                pie = f.getChatPie();
            }
        }
        return pie;
    }

    /**
     * Both popup paths in PresenceNotification call this first and show nothing when it returns
     * true.
     */
    public boolean shouldSkipNotification(Activity activity) {
        if (activity instanceof SplashActivity) {
            // Either SplashActivity condition alone suppresses the popup; a null or non-Splash
            // activity falls through to the chat-pie check.
            if (SplashActivity.currentFragment == 2) {
                return true;
            } else if (((SplashActivity) activity).getCurrentTab() == MainFragment.MESSAGE_TAB) {
                return true;
            }
        }

        // A chat pie registered through setChatPie that is still alive and not gone also
        // suppresses it.
        if (chatPieRef != null) {
            FriendChatPie chatPie = chatPieRef.get();
            // 8 is View.GONE
            if (chatPie != null && chatPie.getVisibility() != 8) {
                return true;
            }
        }

        return false;
    }

    /**
     * Never returns null: when there is no face bitmap for the uin, the default face bitmap is
     * used instead.
     */
    public Bitmap getAvatar(String uin) {
        Bitmap b = appInterface.getFaceBitmap(uin, (byte) 0, true);
        if (b == null) {
            b = ImageUtil.getDefaultFaceBitmap();
        }
        return b;
    }

    /**
     * Runs the window command inline when already on the main looper and otherwise posts it to the
     * UI handler, because Android views must be touched on the UI thread.
     */
    public void showWindow(final PresenceNotificationWindow w) {
        Runnable command = new PresenceWindowRunnable(this, w);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            ThreadManager.getUIHandler().post(command);
        }
    }

    /**
     * The icon animation starts as soon as showWindow returns, so when this is called off the main
     * thread it starts before the posted command has run.
     */
    public void showAndAnimate(final PresenceNotificationWindow w) {
        showWindow(w);
        w.startIconAnimation();
    }

    /**
     * Cancels every notification id the helper has handed out since its maps were last cleared.
     */
    public void cancelNotifications() {
        notification.cancelAll();
    }

    /**
     * True only when the uin is a friend, its record loads, and uBothFlag is 1; every other case
     * gives false.
     */
    public boolean isMutualFriend(String uin) {
        FriendsManager fm = (FriendsManager) appInterface.getManager(50);
        if (fm.isFriend(uin)) {
            Friends friend = fm.loadFriend(uin);
            if (friend != null) {
                return friend.uBothFlag == 1;
            }
        }

        return false;
    }
}
