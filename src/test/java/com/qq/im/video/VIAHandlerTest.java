/*
 * Tests drive the room requests of the handler returned by getBusinessHandler(117) against
 * VIAService. Create, enter and exit are sent through the handler. The registered VIAObserver logs
 * each callback as a string in seen, in arrival order, and stores the created room id in roomId.
 * The other side is then played directly through VIAService as Bob. The tests check what the app
 * produces: a push callback, one end tip in the chat, and an invite shown as a banner when an
 * activity is up or as a notification when none is. The observer is added in setUp and removed in
 * tearDown, so it never hears a later test.
 */
package com.qq.im.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.im.video.proto.VIAHandler;
import com.qq.im.video.proto.VIAObserver;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.VIAService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The same-frame video chat's room, as VIAController drives it through VIAHandler (handler 117). */
@RunWith(RobolectricTestRunner.class)
public class VIAHandlerTest {

    /**
     * Must equal the account added in setUp as "20002".
     */
    private static final long BOB = 20002L;
    private QQAppInterface app;
    private long me;
    private VIAHandler handler;
    /**
     * An ordered log that the assertions index into by position, so any extra or missing callback
     * shifts every later check.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Written by onIdResult. The enter request below needs it, so create must be replied to before
     * enter is sent.
     */
    private long roomId;
    private final VIAObserver observer = new VIAObserver() {
        @Override public void onIdResult(boolean ok, long vid) { roomId = vid; seen.add("created " + ok); }
        @Override public void onStatusChanged(boolean ok, int status) { seen.add("entered " + ok + " " + status); }
        @Override public void onPushNotifyResult(boolean ok, int type, long room, long from, long to, VIAManager$PushNotifyInfo info) {
            seen.add("push " + type + " from " + from);
        }
    };

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // The current uin is parsed as a long for the handler calls; a non-numeric uin would throw
        // here.
        me = Long.parseLong(app.getCurrentAccountUin());
        Server.get().addAccount("20002", "pw", "Bob");
        handler = (VIAHandler) app.getBusinessHandler(117);
        app.addObserver(observer);
    }

    @After
    public void tearDown() {
        app.removeObserver(observer);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roomCreatedEnteredAndItsEndLeavesATip() {
        handler.sendCreateRoom(me, BOB);
        // Each send is followed by an idle, so its reply callback has run before seen is read.
        idle();
        assertEquals("created true", seen.get(0));
        handler.sendEnterRoom(me, BOB, 1, roomId);
        idle();
        // An entry of "true 0" means the enter succeeded with status 0.
        assertEquals("entered true 0", seen.get(1));
        assertTrue(VIAService.get().roomOf(me, BOB).members.contains(me));

        // Bob joins: the app hears of it through the 0x210/0x10a push
        VIAService.get().enter(BOB, (int) roomId, 2);
        idle();
        // Bob's entry arrives as the third logged callback, after create and enter.
        assertEquals("push 2 from " + BOB, seen.get(2));

        // The account leaves first and Bob second. Only after both have left does the chat get its
        // last message.
        handler.sendExitRoom(me, BOB, 0, roomId);
        idle();
        VIAService.get().exit(BOB, (int) roomId, 0);
        idle();
        List<MessageRecord> chat = app.getMessageFacade().getMessageList(String.valueOf(BOB), 0);
        MessageRecord tip = chat.get(chat.size() - 1);
        assertEquals(-5040, tip.msgtype);
        assertEquals("同框已结束", tip.msg);
        // the same end pushed again adds no second tip
        int count = chat.size();
        // This rebuilds the end push with the same room, uins and msgGenTime as the tip and feeds
        // it to manager 234. An unchanged message count shows that the repeat adds nothing.
        VIAManager$PushNotifyInfo again = new VIAManager$PushNotifyInfo();
        again.pushType = 4;
        again.roomId = roomId;
        again.fromUin = me;
        again.toUin = BOB;
        // The tip's time is narrowed to int to fit msgGenTime.
        again.msgGenTime = (int) (tip.time);
        ((VIAManager) app.getManager(234)).onPushNotify(true, true, again);
        assertEquals(count, app.getMessageFacade().getMessageList(String.valueOf(BOB), 0).size());
    }

    @Test
    public void enteringARoomThatIsGoneFails() {
        // Room 4242 was never created after the reset, so the enter fails and reports RET_NO_ROOM
        // as its status.
        handler.sendEnterRoom(me, BOB, 0, 4242L);
        idle();
        assertEquals("entered false " + VIAService.RET_NO_ROOM, seen.get(0));
    }

    @Test
    public void inviteOnAScreenIsABannerThatOpensTheChat() {
        // With SplashActivity running, the invite below appears as a popup banner instead of a
        // notification.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Bob creates a room with the account as the peer and enters it with 1, which reaches the
        // app as an invite.
        int room = VIAService.get().create(BOB, me);
        VIAService.get().enter(BOB, room, 1);
        idle();
        PopupWindow banner = shadowOf(BaseApplicationImpl.getApplication()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertTrue(((TextView) banner.getContentView().findViewById(R.id.via_invite_alert_text)).getText().toString().endsWith("邀请你一起同框"));
        // Clicking the banner dismisses it and starts the chat with Bob, marked with viaFromType
        // 1.
        banner.getContentView().performClick();
        idle();
        assertFalse(banner.isShowing());
        Intent chat = shadowOf(BaseApplicationImpl.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(BOB), chat.getStringExtra("uin"));
        assertEquals(1, chat.getIntExtra("viaFromType", 0));
    }

    @Test
    public void inviteWhileAwayIsANotification() {
        // No activity is built here, so the same invite goes to NotificationManager as exactly one
        // notification.
        int room = VIAService.get().create(BOB, me);
        VIAService.get().enter(BOB, room, 1);
        idle();
        NotificationManager nm = (NotificationManager) app.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("邀请你一起同框"));
        // The observer still hears the invite's push even though a notification was shown.
        assertFalse(seen.isEmpty());
    }
}
