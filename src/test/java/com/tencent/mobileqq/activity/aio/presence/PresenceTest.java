/*
 * Tests presence, where each side of a chat reports what it is doing there through input
 * notifications. Scene 3 maps to the typing icon in these tests. The setup signs Alice in and
 * makes her and Bob friends on the server; open builds SplashActivity and waits until
 * FriendsManager knows Bob. bobReports wraps a NotifyItem into the reserve bytes of a
 * PbInputNotifyInfo and delivers it from Bob, and scene decodes one back. The tests cover Alice's
 * typing being sent, the chat icon, the popup shown elsewhere and its tap, the popup after leaving
 * the chat, a malformed push and one notification per friend.
 */
package com.tencent.mobileqq.activity.aio.presence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;

import java.util.concurrent.Callable;

import msf.msgsvc.msg_svc$PbInputNotifyInfo;
import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tencent.im.s2c.msgtype0x210.submsgtype0xac.submsgtype0xac$NotifyItem;

@RunWith(RobolectricTestRunner.class)
public class PresenceTest {

    private QQAppInterface app;

    @Before
    public void signInWithAMutualFriend() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        // After login the runtime is the QQAppInterface; it is kept to reach FriendsManager,
        // PresenceManager and the app's system services.
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // the device learns of the friendship from the friend list that the sign-in flow asks
        FriendService.get().makeFriends("10001", "10002");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times with 10 ms between tries, idling the main looper between checks; it
     * never fails by itself, so the following assert reports a timeout.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Bob tells the account what he does in their chat (his app's report). */
    private void bobReports(int scene) {
        submsgtype0xac$NotifyItem item = new submsgtype0xac$NotifyItem();
        item.uint32_scene.set(scene);
        // The item carries an 8-second timeout counted from the current time.
        item.uint32_timeout_s.set(8);
        item.uint64_timestamp.set(System.currentTimeMillis());
        msg_svc$PbInputNotifyInfo info = new msg_svc$PbInputNotifyInfo();
        info.to_uin.set(10001L);
        // The NotifyItem travels serialized inside bytes_pb_reserve, not as fields of the outer
        // message; scene() undoes this.
        info.bytes_pb_reserve.set(ByteStringMicro.copyFrom(item.toByteArray()));
        MessageService.get().inputNotify("10002", info);
    }

    private SplashActivity open(Intent intent) throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Returns only once Bob shows up in FriendsManager, which the sign-in flow fills from the
        // friend list.
        waitUntil(() -> ((FriendsManager) app.getManager(50)).findFriend("10002") != null);
        return activity;
    }

    private static Intent chatWithBob() {
        return AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
    }

    @Test
    public void typingInTheChatTellsTheFriend() throws Exception {
        SplashActivity activity = open(chatWithBob());

        ((EditText) activity.findViewById(R.id.chat_input)).setText("h");
        // Waits for the notify from 10001 to 10002 to carry scene 3 specifically, since an earlier
        // notify with another scene may already be stored.
        waitUntil(() -> MessageService.get().getInputNotify("10001", "10002") != null
                && scene(MessageService.get().getInputNotify("10001", "10002")) == 3);

        assertEquals(3, scene(MessageService.get().getInputNotify("10001", "10002")));
    }

    /**
     * Depth-first search from v for the first TextView whose text equals text exactly; a non-group
     * view ends its branch, and null means no match anywhere.
     */
    private static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int scene(msg_svc$PbInputNotifyInfo info) throws Exception {
        // Parses the reserve bytes into a fresh NotifyItem, so the scene Alice's device sent can
        // be compared.
        return new submsgtype0xac$NotifyItem().mergeFrom(info.bytes_pb_reserve.get().toByteArray()).uint32_scene.get();
    }

    @Test
    public void theFriendTypingShowsOnTheOpenChatsIcon() throws Exception {
        SplashActivity activity = open(chatWithBob());

        bobReports(3);
        ImageView icon = activity.findViewById(R.id.chat_presence_icon);
        // getCreatedFromResId names the resource the drawable came from, so the typing icon is
        // identified without comparing bitmaps.
        waitUntil(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.presence_typing);

        assertEquals(R.drawable.presence_typing, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void elsewhereInTheAppThePopupTellsAndATapOpensTheChat() throws Exception {
        // main_tab_id 2 opens a main tab rather than a chat, so Bob's report has no open chat to
        // show on.
        SplashActivity activity = open(new Intent().putExtra("main_tab_id", 2));

        bobReports(3);
        waitUntil(() -> shadowOf(BaseApplicationImpl.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(BaseApplicationImpl.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // Tapping the popup's content must start a chat activity whose uin extra is Bob's.
        popup.getContentView().findViewById(R.id.window_content).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("10002", chat.getStringExtra("uin"));
    }

    @Test
    public void afterTheChatClosesThePopupTellsAgain() throws Exception {
        SplashActivity activity = open(chatWithBob());
        // Going back and tapping the tab labelled 动态 leaves the chat, after which a report must
        // raise the popup again.
        activity.findViewById(R.id.chat_back).performClick();
        withText(activity.getWindow().getDecorView(), "动态").performClick();
        idle();

        bobReports(3);
        waitUntil(() -> shadowOf(BaseApplicationImpl.getApplication()).getLatestPopupWindow() != null);

        assertNotNull(shadowOf(BaseApplicationImpl.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aPresencePushThatDoesNotParseChangesNothing() throws Exception {
        // Three arbitrary bytes that do not parse as a push; the receiver must drop them and leave
        // Bob's status null.
        PresenceManager.from(app).getPushReceiver().receivePush(new byte[] { (byte) 0xff, 1, 2 });
        // Sleeping and then idling lets any work the receiver handed off finish before the status
        // is checked.
        Thread.sleep(100);
        idle();

        assertNull(PresenceManager.from(app).getStatus(10002L));
    }

    /** Notices of two friends each open their own friend's chat. */
    @Test
    public void eachFriendsNoticeOpensItsOwnChat() {
        PresenceNotification notices = PresenceManager.from(app).getNotification();
        // The notice for 10003 is dispatched even though no such account exists on the server.
        PresenceNotification.dispatchNotification(notices, "10002");
        PresenceNotification.dispatchNotification(notices, "10003");

        java.util.Set<String> uins = new java.util.HashSet<>();
        // Collects the uin extra of every posted notification's content intent; if one friend's
        // notice replaced the other's, the set would hold a single uin.
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) app.getApp().getSystemService("notification")).getAllNotifications()) {
            uins.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("uin"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("10002", "10003")), uins);
    }
}
