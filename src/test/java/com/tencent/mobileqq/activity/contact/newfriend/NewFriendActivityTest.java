/*
 * Tests NewFriendActivity, the screen listing incoming applications, linked friends and
 * recommended people, against the Server and FriendService. setUp resets the Server and registers
 * the runtime's current account; open starts the screen with EntranceId 2 and idles for about 600
 * ms. Each test seeds one kind of entry, clicks its button and checks both the server side
 * (friendship, invites, applicants) and the row's new state. findRow rebuilds rows from the
 * adapter to locate a recommended person by nick.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.adapter.NewFriendMoreSysMsgAdapter;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    private QQAppInterface app;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        Server.get().addAccount(app.getCurrentAccountUin(), "pw", "Me");
    }

    /**
     * Thirty rounds of idle and a 20 ms sleep, about 600 ms, for replies posted from other
     * threads.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private NewFriendActivity open() throws InterruptedException {
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), NewFriendActivity.class);
        intent.putExtra("EntranceId", 2);
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Bob's application with its verify message heads the list; agreeing makes them friends on the server and drops the row. */
    @Test
    public void pendingApplicationIsShownAndAgreed() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        // apply records Bob's application to the current account with its verify text, which the
        // screen must show as a pending request.
        FriendService.get().apply("20002", app.getCurrentAccountUin(), "I am Bob");

        NewFriendActivity activity = open();

        assertEquals("Bob", ((TextView) activity.findViewById(R.id.new_friend_sys_msg_nick)).getText().toString());
        assertEquals("I am Bob", ((TextView) activity.findViewById(R.id.new_friend_sys_msg_verify)).getText().toString());
        // getUndecidedFriendMessages counts the applications still awaiting an answer: 1 before
        // agreeing, 0 after.
        assertEquals(1, NewFriendMoreSysMsgAdapter.getUndecidedFriendMessages(app).size());

        activity.findViewById(R.id.new_friend_sys_msg_agree).performClick();
        idle();

        // Agreeing must reach both sides: FriendService on the Server and the local FriendsManager
        // that getManager(50) returns.
        assertTrue(FriendService.get().isFriend(app.getCurrentAccountUin(), "20002"));
        assertTrue(((FriendsManager) app.getManager(50)).isFriend("20002"));
        // findViewById returns null once the application's row has left the list.
        assertEquals(null, activity.findViewById(R.id.new_friend_sys_msg_nick));
        assertEquals(0, NewFriendMoreSysMsgAdapter.getUndecidedFriendMessages(app).size());
    }

    /** The linked friends strip: a linked friend not on the app is invited with the add button. */
    @Test
    public void linkedQQFriendNotOnTheAppIsInvitedFromTheStrip() throws Exception {
        Server.get().addAccount("10001", "secret", "Alice");
        ((mqq.manager.AccountManager) app.getManager(0)).login("10001", "secret", null);
        idle();
        String me = "10001";
        FriendService fs = FriendService.get();
        fs.bindQQ(me, 30001L);
        fs.addQQFriend(30001L, 30003L, "CarolLinked", 1L, "Classmates");
        // The finally block releases the LinkedQQFriendManager singleton even when an assertion
        // fails, so the loaded list does not reach other tests.
        try {
            NewFriendActivity activity = open();
            com.tencent.widget.HorizontalListView strip = activity.findViewById(R.id.linked_qq_hlist);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linked_qq_list_layout).getVisibility());
            View row = strip.getAdapter().getView(0, null, strip);
            assertEquals("CarolLinked", ((TextView) row.findViewById(R.id.light_qa_item_nick)).getText().toString());
            View add = row.findViewById(R.id.linked_qq_add);
            add.performClick();
            idle();
            // The add button is disabled once the invite has been sent, and FriendService holds
            // exactly that one invite.
            assertFalse(add.isEnabled());
            assertEquals(java.util.Arrays.asList("30003"), fs.invitesOf(me));
        } finally {
            com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager.getInstance().release();
        }
    }
    /** Someone the account may know gets a row from RecommendFriendMessageBuilder; its add button sends the friend request. */
    @Test
    public void recommendedFriendIsListedAndAsked() throws Exception {
        Server.get().addAccount("20003", "pw", "Carol");

        NewFriendActivity activity = open();
        // Only Carol's registration is seeded, and findRow fails the test if no recommended row
        // carries her nick.
        View row = findRow(activity, "Carol");
        View add = row.findViewById(R.id.ia_add);
        add.performClick();
        idle();

        // findRow builds a new row from the adapter, so the disabled button reflects the adapter's
        // stored state after the request.
        assertFalse(findRow(activity, "Carol").findViewById(R.id.ia_add).isEnabled());
        // The applicants of 20003 must be exactly the current account, with a single request.
        assertEquals(java.util.Arrays.asList(app.getCurrentAccountUin()), FriendService.get().applicants("20003"));
    }

    /** A request the server refuses (the uin is no account) gives the row its add button back. */
    @Test
    public void refusedRecommendRequestEnablesAddAgain() throws Exception {
        Server.get().addAccount("20004", "pw", "Dan");
        NewFriendActivity activity = open();
        View row = findRow(activity, "Dan");
        ((com.tencent.mobileqq.data.MayKnowRecommend) row.findViewById(R.id.ia_add).getTag()).uin = "99999";
        row.findViewById(R.id.ia_add).performClick();
        idle();

        // A freshly built row must show the add button enabled again after the refusal.
        assertTrue(findRow(activity, "Dan").findViewById(R.id.ia_add).isEnabled());
    }

    /**
     * Builds each row afresh from the adapter and matches the recommend nick text; rows without
     * that view are skipped, and a nick with no row fails with an AssertionError instead of
     * returning null.
     */
    private static View findRow(NewFriendActivity activity, String nick) {
        com.tencent.widget.XListView list = activity.findViewById(R.id.new_friend_list);
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.TextView_recommend_nick);
            if (name != null && nick.equals(name.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + nick);
    }
}
