/*
 * Checks the message tab of SplashActivity against the in-process Server, with account 10001
 * signed in before each test. One test pushes a message from 10002 and follows it through the
 * recent list: the row's summary, nick and unread count, then a tap that starts the chat with the
 * same extras ChatFragmentTest uses. The other sets a per-account preference before the activity
 * is built and checks that the discovery banner shows, opens the square activity by class name,
 * and hides itself once dismissed.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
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

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Before
    public void signIn() {
        // Reset and reseed so that state left by another test class or test does not change the
        // row count.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // The session must be ready before SplashActivity is built, or the tab would have no
        // account to list for.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMessageTabListsAPushedConversationAndATapOpensItsChat() {
        // Built without chat extras, the activity opens its main fragment, whose current frame is
        // the Conversation tab.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Conversation conversation = (Conversation) activity.getMainFragment().getCurrentFrame();
        ListView list = (ListView) conversation.findViewById(R.id.recent_list);
        // With no conversations yet, the empty view is showing.
        assertEquals(View.VISIBLE, conversation.findViewById(R.id.recent_empty).getVisibility());

        FriendService.get().makeFriends("10001", "10002");
        // The message is pushed after the tab is open, so the list must refresh itself once the
        // looper idles.
        MessageService.get().send("10002", "10001", MessageRecordFactory.MSG_TYPE_TEXT, "hi Alice", null);
        idle();

        // the discovery header and the phone-contact banner head the list; the conversation is the one row below them
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the first row after the two header rows counted above.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("hi Alice", ((TextView) row.findViewById(R.id.recent_item_summary)).getText().toString());
        // the friend's nick, which the server tells once the row asks for it
        assertEquals("Bob", ((TextView) row.findViewById(R.id.recent_item_title)).getText().toString());
        // The unread count is "1" because the conversation has not been opened.
        assertEquals("1", ((TextView) row.findViewById(R.id.recent_item_unread)).getText().toString());
        assertEquals(View.GONE, conversation.findViewById(R.id.recent_empty).getVisibility());

        // The click starts the chat with uin 10002 and uintype 0; -1 as the default makes a
        // missing extra fail the check.
        list.performItemClick(row, 2, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("10002", chat.getStringExtra("uin"));
        assertEquals(0, chat.getIntExtra("uintype", -1));
    }

    @Test
    public void theDiscoveryBannerShownByTheAccountOpensTheSquare() {
        // The preference file is named after the uin and the key ends with it; it is written
        // before the activity is built so the banner is visible from creation.
        BaseApplicationImpl.getApplication().getSharedPreferences("10001", 0).edit()
                .putBoolean("user_set_discover_visibility_10001", true).apply();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View banner = activity.findViewById(R.id.press_alpha_button);
        // Visibility is checked on the banner's parent, the container that is shown and hidden.
        assertEquals(View.VISIBLE, ((View) banner.getParent()).getVisibility());

        banner.performClick();
        // The square activity is identified by class name string only.
        assertEquals("com.qq.story.QIMBeginnerSquareActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.addStatus_txt).performClick(); // hidden for the account from now on
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());
    }
}
