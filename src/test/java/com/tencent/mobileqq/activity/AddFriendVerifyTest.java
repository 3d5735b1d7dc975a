/*
 * Tests the add-friend flow between two signed-in accounts on the server. One account opens the
 * verify screen, edits the request message and sends it. FriendService records the application.
 * The other account then opens the apply screen and agrees, or the agree is refused when the seat
 * limit is full. Screens are reached by reading the next intent the splash activity started and
 * building that activity from it. await and idle drive the main looper while server answers
 * arrive.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFriendVerifyTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls at most 250 × 20 ms, about 5 s, idling each time. It returns on timeout without
        // failing, leaving the next assertion to catch it.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The next screen of this class started; others (the sign-in's friend recommendations) are passed over. */
    private static Intent started(SplashActivity from, Class<?> screen) {
        // Reading an intent removes it from the started list, so skipped screens are gone, and a
        // second call for the same screen needs a new launch.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    private static SplashActivity signIn(String uin, String password) {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login(uin, password, null);
        idle();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void accounts() {
        // Resets the server and adds the two accounts every test signs in with.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
    }

    @Test
    public void verifyMessageReachesTheOtherAccountWhoAgrees() throws Exception {
        accounts();
        SplashActivity alice = signIn("10001", "secret");
        // The fourth argument is the other account's uin, 10002. The last two set the request
        // message shown on the screen.
        DOVAddFriendVerifyActivity.launchVerify(alice.app, alice, 1111, 1, 10002L, "", 3909, 2, "Bob", 1, "likes cats");
        Intent started = started(alice, DOVAddFriendVerifyActivity.class);
        DOVAddFriendVerifyActivity verify = Robolectric.buildActivity(DOVAddFriendVerifyActivity.class, started).setup().get();
        View root = verify.findViewById(R.id.root);
        // The screen's root is shown only once its data has loaded, so the test waits for it
        // before reading the fields.
        await(() -> root.getVisibility() == View.VISIBLE);
        assertEquals("Bob", ((TextView) verify.findViewById(R.id.friend_name)).getText().toString());
        EditText message = verify.findViewById(R.id.request_content);
        // The message field is prefilled from the sender's own nick, not from the message passed
        // to launchVerify.
        assertEquals("我是Alice", message.getText().toString());
        message.setText("我是Alice, from the park");
        verify.findViewById(R.id.request_verify).performClick();
        await(verify::isFinishing);
        // A sent request finishes the screen with key_result 1.
        assertEquals(1, shadowOf(verify).getResultIntent().getIntExtra("key_result", -1));
        // The application is stored under the receiver first, then the sender, with the edited
        // text.
        assertEquals("我是Alice, from the park", FriendService.get().applicationMessage("10002", "10001"));

        SplashActivity bob = signIn("10002", "pw");
        DOVFriendApplyActivity.startFriendApply(bob.app, bob, 111, 1, 10001L, "", 3909, 2,
                FriendService.get().applicationMessage("10002", "10001"), false, "Alice", 2, "", 1, 3600000L);
        DOVFriendApplyActivity apply = Robolectric.buildActivity(DOVFriendApplyActivity.class, started(bob, DOVFriendApplyActivity.class)).setup().get();
        assertEquals("我是Alice, from the park", ((TextView) apply.findViewById(R.id.apply_verify_msg)).getText().toString());
        apply.findViewById(R.id.apply_agree).performClick();
        await(apply::isFinishing);
        // Agreeing finishes the screen with key_result 2, and the two accounts are friends on the
        // server.
        assertEquals(2, shadowOf(apply).getResultIntent().getIntExtra("key_result", -1));
        assertTrue(FriendService.get().isFriend("10001", "10002"));
    }

    @Test
    public void emptyVerifyMessageIsRefused() throws Exception {
        accounts();
        SplashActivity alice = signIn("10001", "secret");
        DOVAddFriendVerifyActivity.launchVerify(alice.app, alice, 1111, 1, 10002L, "", 3909, 2, "Bob", 0, null);
        DOVAddFriendVerifyActivity verify = Robolectric.buildActivity(DOVAddFriendVerifyActivity.class, started(alice, DOVAddFriendVerifyActivity.class)).setup().get();
        await(() -> verify.findViewById(R.id.root).getVisibility() == View.VISIBLE);
        ((EditText) verify.findViewById(R.id.request_content)).setText("");
        verify.findViewById(R.id.request_verify).performClick();
        idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        // An empty message is refused with a toast. The screen stays open and no application
        // reaches the server.
        assertEquals("验证消息不能为空！", toast.getText().toString());
        assertFalse(verify.isFinishing());
        assertTrue(FriendService.get().applicants("10002").isEmpty());
    }

    @Test
    public void fullSeatsRefuseTheAgreeAndStopTheNextAdd() throws Exception {
        accounts();
        Server.get().addAccount("10003", "pw", "Carol");
        FriendService.get().apply("10003", "10001", "hi");
        // A seat limit of 0 makes the server refuse any agree for account 10001.
        FriendService.get().setSeatLimit("10001", 0);
        SplashActivity alice = signIn("10001", "secret");
        // the server refuses an agree past the limit: the screen offers to try again
        DOVFriendApplyActivity.startFriendApply(alice.app, alice, 111, 1, 10003L, "", 3909, 2, "hi", false, "Carol", 2, "", 1, 0L);
        DOVFriendApplyActivity apply = Robolectric.buildActivity(DOVFriendApplyActivity.class, started(alice, DOVFriendApplyActivity.class)).setup().get();
        apply.findViewById(R.id.apply_agree).performClick();
        // The refusal shows a dialog instead of finishing the screen, and no friendship is made.
        await(() -> ShadowDialog.getLatestDialog() instanceof QQCustomDialog);
        assertFalse(apply.isFinishing());
        assertFalse(FriendService.get().isFriend("10001", "10003"));

        // the verify screen learns the seats; closed, the next add shows the seat dialog instead
        DOVAddFriendVerifyActivity.launchVerify(alice.app, alice, 1111, 1, 10002L, "", 3909, 2, "Bob", 0, null);
        DOVAddFriendVerifyActivity verify = Robolectric.buildActivity(DOVAddFriendVerifyActivity.class, started(alice, DOVAddFriendVerifyActivity.class)).setup().get();
        await(() -> verify.findViewById(R.id.root).getVisibility() == View.VISIBLE);
        verify.findViewById(R.id.iv_close).performClick();
        // Closing the verify screen after it has learned the seats are full finishes it with
        // key_result 3.
        assertEquals(3, shadowOf(verify).getResultIntent().getIntExtra("key_result", -1));
        DOVAddFriendVerifyActivity.launchVerify(alice.app, alice, 1111, 1, 10002L, "", 3909, 2, "Bob", 0, null);
        // With the seats known to be full, the next launchVerify starts no verify screen.
        assertNull(started(alice, DOVAddFriendVerifyActivity.class));
    }
}
