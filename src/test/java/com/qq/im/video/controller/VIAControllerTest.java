/*
 * Tests the video call controller inside the friend chat. signIn resets the Server, adds both
 * accounts and logs in as ME through AccountManager. startCallWithBob then opens the chat with Bob
 * in SplashActivity, taps the call button and confirms the dialog. controllerOf reaches the
 * VIAController through the chat fragment's FriendChatPie, and waitFor polls its status while
 * advancing the main looper's clock. The chat controller is kept in a field, so each test can
 * destroy the activity at its end.
 */
package com.qq.im.video.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.im.video.controller.base.VIAStatus;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ChatFragment;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.rebuild.FriendChatPie;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.VIAService;

import java.time.Duration;
import java.util.List;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The same-frame video chat started from the chat with a friend: the call button, the room, the call layout. */
@RunWith(RobolectricTestRunner.class)
public class VIAControllerTest {

    /**
     * Both ids must equal the accounts added in signIn.
     */
    private static final long ME = 10001L;
    private static final long BOB = 10002L;
    /**
     * Set by startCallWithBob; each test pauses, stops and destroys it before returning.
     */
    private ActivityController<SplashActivity> chat;

    @Before
    public void signIn() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Idling lets the login finish before any chat is opened.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat with Bob, its call button tapped and the first-use dialog confirmed. */
    private SplashActivity startCallWithBob() {
        // setOpenAIOIntent prepares the intent for opening a chat, and the uin and uintype 0
        // select the one with Bob.
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
        chat = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        idle();
        SplashActivity activity = chat.get();
        activity.findViewById(R.id.tv_via_call).performClick();
        // The latest dialog is the one raised by the call button; its right button confirms it.
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(R.id.bt_id_right_btn).performClick();
        return activity;
    }

    /**
     * Searches the support fragments for the ChatFragment and returns null when there is none. A
     * test would then fail on its first call to the controller.
     */
    private static VIAController controllerOf(SplashActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                return ((FriendChatPie) ((ChatFragment) f).getChatPie()).viaController;
            }
        }
        return null;
    }

    /**
     * Runs up to 200 rounds of 10 ms real sleep plus 10 ms of looper time, so both delayed posts
     * and other threads can progress. On timeout it returns silently, and callers assert the
     * status themselves.
     */
    private static void waitFor(VIAController controller, VIAStatus status) throws Exception {
        for (int i = 0; i < 200 && controller.getStatus() != status; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void theCallButtonMakesAndEntersARoomAndShowsTheOwnVideo() throws Exception {
        SplashActivity activity = startCallWithBob();
        VIAController controller = controllerOf(activity);
        waitFor(controller, VIAStatus.LOCAL);

        assertEquals(VIAStatus.LOCAL, controller.getStatus());
        assertTrue(VIAService.get().roomOf(ME, BOB).members.contains(ME));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_via_controller_bottom_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_self).getVisibility());
        List<MessageRecord> msgs = ((QQAppInterface) BaseApplicationImpl.getApplication().getRuntime()).getMessageFacade().getMessageList("10002", 0);
        // The call's start leaves the started tip as the last message of the chat with Bob.
        assertEquals(activity.getString(R.string.via_tip_started), msgs.get(msgs.size() - 1).msg);
        // Destroying the activity tears down the chat and its controller before the next test
        // resets the Server.
        chat.pause().stop().destroy();
    }

    @Test
    public void aRoomGoneBeforeItIsEnteredFailsBackToTheChat() throws Exception {
        SplashActivity activity = startCallWithBob();
        VIAController controller = controllerOf(activity);
        // the room is made; Bob comes and goes before the account enters, so it is gone
        while (VIAService.get().roomOf(ME, BOB) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int room = VIAService.get().roomOf(ME, BOB).id;
        // Bob enters and leaves right away, so the room is gone when the account's enter reaches
        // VIAService.
        VIAService.get().enter(BOB, room, 0);
        VIAService.get().exit(BOB, room, 0);
        // About half a second of both real and looper time lets the failed enter come back and the
        // controller react.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        // The toast uses a custom view, so its text is read from img_toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals(activity.getString(R.string.via_connect_failed), toast.getText().toString());
        // After the failure the controller returns to NORMAL, no room is left, and the call bar is
        // hidden.
        assertEquals(VIAStatus.NORMAL, controller.getStatus());
        assertNull(VIAService.get().roomOf(ME, BOB));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_via_controller_bottom_container).getVisibility());
        chat.pause().stop().destroy();
    }
}
