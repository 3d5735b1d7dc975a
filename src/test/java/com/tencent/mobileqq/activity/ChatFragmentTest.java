/*
 * Drives the chat screen of SplashActivity under Robolectric against the in-process Server, with
 * account 10001 signed in before each test. Helpers open a chat by intent, type and send text, and
 * read rows back through the list adapter. Each step that posts work is followed by idle(), so
 * queued main-looper tasks run before any assertion. The tests cover a title fetched for a friend
 * the device does not know yet, a sent text, a pushed message counted as read, the rejection of
 * empty text and the retry of a failed send.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ListView;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Before
    public void signIn() {
        // Resetting first keeps accounts, messages and friendships from an earlier test from
        // leaking in; the accounts are then added again, because the login below needs them on the
        // server.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Login finishes on the main looper, so the session is ready only after this idle and
        // before any activity is built.
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs queued tasks only when told to; without this,
        // server replies and UI updates would not have happened yet when a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat as a profile or the message tab opens it: SplashActivity with uin and uintype. */
    private static SplashActivity openChat(String uin) {
        // Every test opens a chat this way, with the peer's uin and uintype 0.
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", uin).putExtra("uintype", 0);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Whitespace-only text goes through this same path, so the send button alone decides whether
     * anything is sent.
     */
    private static void type(SplashActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chat_input)).setText(text);
        activity.findViewById(R.id.chat_send).performClick();
        idle();
    }

    private static View row(SplashActivity activity, int position) {
        ListView list = activity.findViewById(R.id.chat_list);
        // The row is built fresh from the adapter rather than taken from the list's laid-out
        // children, so no layout pass is needed; position 0 is the first message.
        return list.getAdapter().getView(position, null, list);
    }

    private static String bubbleText(View row) {
        // The message text is read from the first child of the bubble, which is cast to TextView.
        return ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.chat_item_bubble)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aFriendTheDeviceDoesNotKnowYetIsTitledByHisNickOnceTheServerTellsIt() {
        // The friendship exists only on the server, so the nick in the title must arrive from it
        // after the chat opens.
        FriendService.get().makeFriends("10001", "10002");
        SplashActivity activity = openChat("10002");

        assertEquals("Bob", ((TextView) activity.findViewById(R.id.chat_title)).getText().toString());
    }

    @Test
    public void aTypedTextIsSentShownAndHeldByTheServer() {
        SplashActivity activity = openChat("10002");

        type(activity, "hello Bob");

        assertEquals("hello Bob", bubbleText(row(activity, 0)));
        // A hidden sending indicator shows that the send has completed, not only that it was
        // queued.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.chat_item_sending).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_input)).getText().toString());
        // The server side is checked too: the first stored message between 10001 and 10002 holds
        // the typed text.
        assertEquals("hello Bob", MessageService.get().getMessages("10001", "10002").get(0).msg.get());
    }

    @Test
    public void theFriendsPushedMessageShowsInTheOpenChatAsRead() {
        SplashActivity activity = openChat("10002");

        // A send from 10002 to 10001 reaches the already open chat as a push.
        MessageService.get().send("10002", "10001", MessageRecordFactory.MSG_TYPE_TEXT, "hi Alice", null);
        idle();

        assertEquals(1, ((ListView) activity.findViewById(R.id.chat_list)).getAdapter().getCount());
        assertEquals("hi Alice", bubbleText(row(activity, 0)));
        // The unread count stays 0 because the message arrived while its chat was open.
        assertEquals(0, ((QQAppInterface) activity.app).getMessageFacade().getUnreadCount("10002", 0));
    }

    @Test
    public void anEmptyTextIsNotSent() {
        SplashActivity activity = openChat("10002");

        // Three spaces count as empty: no row appears, a toast shows chat_empty_text, and the
        // server stores nothing.
        type(activity, "   ");

        assertEquals(0, ((ListView) activity.findViewById(R.id.chat_list)).getAdapter().getCount());
        assertEquals(activity.getString(R.string.chat_empty_text), ShadowToast.getTextOfLatestToast());
        assertTrue(MessageService.get().getMessages("10001", "10002").isEmpty());
    }

    @Test
    public void aFailedSendShowsTheRetryIconWhichSendsItAgain() {
        // 10009 has no account on the server yet, so the send fails and the row shows the failed
        // icon.
        SplashActivity activity = openChat("10009");
        type(activity, "are you there?");
        ListView list = activity.findViewById(R.id.chat_list);
        // A layout pass is needed before getChildAt returns an attached child; the failed icon is
        // clicked on that child instead of on a freshly built row.
        list.layout(0, 0, 480, 800);
        View failed = list.getChildAt(0).findViewById(R.id.chat_item_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());

        // Registering 10009 now lets the retry succeed where the first send failed.
        Server.get().addAccount("10009", "pw", "Dan");
        failed.performClick();
        idle();

        assertEquals("are you there?", MessageService.get().getMessages("10001", "10009").get(0).msg.get());
        // The row rebuilt after the retry no longer shows the failed icon.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.chat_item_failed).getVisibility());
    }
}
