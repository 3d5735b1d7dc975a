/*
 * Drives the invite screens through Robolectric. Each test resets the Server, seeds accounts,
 * bindings and friends through FriendService, signs in as 10001 and builds the activity under
 * test. Work that crosses threads is waited for with await, which polls a condition while draining
 * the main looper. Every outcome is read back twice: from the UI (adapter rows, visibility,
 * labels, started intents) and from FriendService's record of invites. tearDown releases the
 * LinkedQQFriendManager singleton so that friend data loaded in one test is not seen by the next.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.SwipPinnedHeaderExpandableListView;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InviteQQFriendActivity2Test {

    /**
     * Runs only the tasks already queued on the main looper; tasks posted later by background
     * threads need another call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls done up to 250 times with 20 ms sleeps, about five seconds, and returns silently on
     * timeout, so the assertion that follows reports a condition that never came true. done is
     * checked before the first sleep, so a condition that already holds costs no wait.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Logs in through the AccountManager that getManager(0) returns, drains the looper so the
     * login's posted work completes, and only then builds SplashActivity, whose app field the
     * tests use as the signed-in runtime.
     */
    private static SplashActivity signIn() {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The manager is a process-wide singleton that later tests attach again, so its loaded
        // list has to be dropped here.
        LinkedQQFriendManager.getInstance().release();
    }

    /**
     * Builds a fresh child row from the adapter with no recycled view, so the label reflects the
     * adapter's state at the time of the call and not an earlier row.
     */
    private static String status(ExpandableListAdapter adapter, SwipPinnedHeaderExpandableListView list, int group, int child) {
        View row = adapter.getChildView(group, child, false, null, list);
        return ((TextView) row.findViewById(R.id.invite_friend_status)).getText().toString();
    }

    @Test
    public void linkedFriendsArePagedIntoGroupsAndOneIsInvited() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        FriendService fs = FriendService.get();
        fs.bindQQ("10001", 30001L);
        fs.bindQQ("10002", 30002L);
        fs.addQQFriend(30001L, 30002L, "BobLinked", 1L, "Classmates");
        fs.addQQFriend(30001L, 30003L, "CarolLinked", 1L, "Classmates");
        fs.addQQFriend(30001L, 30004L, "DaveLinked", 2L, "Family");
        // With a page limit of 2 the three linked friends cannot come in one page, so the group
        // counts below hold only once the screen has fetched both pages.
        fs.setLinkedPageLimit(2);
        SplashActivity alice = signIn();

        Intent intent = new Intent(alice, InviteQQFriendActivity2.class).putExtra("entrance", 1);
        InviteQQFriendActivity2 screen = Robolectric.buildActivity(InviteQQFriendActivity2.class, intent).setup().get();
        View empty = screen.findViewById(R.id.invite_empty);
        // The empty view is hidden once the list has data, which makes it the signal that loading
        // has finished.
        await(() -> empty.getVisibility() == View.GONE);

        SwipPinnedHeaderExpandableListView list = screen.findViewById(R.id.invite_friend_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // the default group (friends on the app) first, then the linked account's groups of both pages
        assertEquals(3, adapter.getGroupCount());
        assertEquals("这些好友在DOV等待你", ((LinkedQQFriendManager$GroupInfo) adapter.getGroup(0)).groupName);
        // The counts trace the seed data: Bob, bound to 30002, is the only linked friend with an
        // account here and fills the default group, yet he still counts under Classmates beside
        // Carol (2), while Dave alone is under Family (1).
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals(1, adapter.getChildrenCount(2));
        // A friend who has an account gets the add label; a friend without one, such as Dave
        // below, gets the invite label.
        assertEquals("添加", status(adapter, list, 0, 0));

        View row = adapter.getChildView(2, 0, true, null, list);
        assertEquals("DaveLinked", ((TextView) row.findViewById(R.id.invite_friend_name)).getText().toString());
        assertEquals("邀请", status(adapter, list, 2, 0));
        // The click sends the invite off the main thread: await polls FriendService until it
        // records the invite, and the extra idle delivers the reply that relabels the row.
        row.findViewById(R.id.invite_friend_status).performClick();
        await(() -> !fs.invitesOf("10001").isEmpty());
        idle();
        assertEquals(Arrays.asList("30004"), fs.invitesOf("10001"));
        // status rebuilds the row, so this checks that the adapter's stored state changed and not
        // merely the clicked view.
        assertEquals("已邀请", status(adapter, list, 2, 0));
    }

    /** The search box slides the title bar away and opens the search; cancelled, the list slides the bar back. */
    @Test
    public void theSearchBoxOpensTheSearchAndTheBarComesBack() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        FriendService.get().bindQQ("10001", 30001L);
        FriendService.get().addQQFriend(30001L, 30003L, "CarolQQ", 1L, "Classmates");
        SplashActivity alice = signIn();
        ActivityController<InviteQQFriendActivity2> controller =
                Robolectric.buildActivity(InviteQQFriendActivity2.class, new Intent(alice, InviteQQFriendActivity2.class)).setup();
        InviteQQFriendActivity2 screen = controller.get();
        await(() -> screen.findViewById(R.id.invite_empty).getVisibility() == View.GONE);
        View root = screen.findViewById(R.id.root);

        // Clicking the search box starts the title bar slide and launches SearchQQFriendActivity;
        // 300 ms of looper time lets the animation reach its end.
        screen.findViewById(R.id.invite_search_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The root is moved up by exactly the title bar height, so the bar ends off screen; the
        // 0.5 px tolerance absorbs float rounding.
        assertEquals(-screen.getTitleBarHeight(), barOffset(root), 0.5f);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchQQFriendActivity.class.getName(), search.getComponent().getClassName());

        // Robolectric only records the started intent, so the search screen has to be built from
        // it by hand.
        SearchQQFriendActivity searchScreen = Robolectric.buildActivity(SearchQQFriendActivity.class, search).setup().get();
        idle();
        assertTrue(searchScreen.findViewById(R.id.search_edit).hasFocus());
        searchScreen.findViewById(R.id.search_cancel).performClick();
        assertTrue(searchScreen.isFinishing());
        // Cancel finishes the search screen with RESULT_CANCELED, which is the result the caller
        // receives.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(searchScreen).getResultCode());

        // Pausing and resuming the invite screen plays the return from the search screen; the
        // slide back must end at offset 0.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, barOffset(root), 0.5f);
    }

    /** How far the list's slide has moved it, as drawn now. */
    private static float barOffset(View root) {
        // Samples the root's running animation at the current animation clock instead of reading
        // view properties, because a view animation moves only the drawing and leaves the layout
        // position unchanged.
        Transformation t = new Transformation();
        root.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // MTRANS_Y of the 3x3 matrix is the vertical translation, which is negative when the view
        // is drawn higher.
        return m[Matrix.MTRANS_Y];
    }

    @Test
    public void noBoundQQSendsTheUserToBindOne() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        SplashActivity alice = signIn();
        InviteQQFriendActivity2 screen = Robolectric.buildActivity(InviteQQFriendActivity2.class,
                new Intent(alice, InviteQQFriendActivity2.class)).setup().get();
        // Without a bound linked account the screen finishes itself; waiting on isFinishing gives
        // that check time to come back.
        await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindQQActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so the assertion fails both when the extra is true and when it
        // is missing.
        assertTrue(!next.getBooleanExtra("qim_has_bind_qq", true));
    }


    @Test
    public void intimateFriendsNotOnTheAppAreTickedAndInvited() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        FriendService fs = FriendService.get();
        fs.bindQQ("10001", 30001L);
        fs.bindQQ("10002", 30002L);
        fs.addQQFriend(30001L, 30002L, "BobLinked", 1L, "Classmates");
        fs.addQQFriend(30001L, 30003L, "CarolLinked", 1L, "Classmates");
        SplashActivity alice = signIn();
        LinkedQQFriendManager linked = LinkedQQFriendManager.getInstance();
        // The intimate-friend screen reads the singleton's already loaded data, so the test loads
        // it first: attach binds the signed-in runtime, requestFriendList(null) fetches without a
        // callback, and hasData ends the wait.
        linked.attach(alice.app);
        linked.requestFriendList(null);
        await(linked::hasData);

        InviteQQIntimateFriendActivity screen = Robolectric.buildActivity(InviteQQIntimateFriendActivity.class,
                new Intent(alice, InviteQQIntimateFriendActivity.class)).setup().get();
        android.widget.LinearLayout first = screen.findViewById(R.id.first_row_layout);
        android.widget.LinearLayout item = (android.widget.LinearLayout) first.getChildAt(0);
        // Bob has an account here, so the first cell shows Carol and not Bob; the cell's name text
        // is its child at index 2.
        assertEquals("CarolLinked", ((TextView) item.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, first.getChildAt(2).getVisibility());
        View send = screen.findViewById(R.id.send_button);
        // Send stays disabled until a friend is ticked, and it is disabled again once the invite
        // has gone out.
        assertTrue(!send.isEnabled());
        item.performClick();
        assertTrue(send.isEnabled());
        send.performClick();
        await(() -> !fs.invitesOf("10001").isEmpty());
        idle();
        assertEquals(Arrays.asList("30003"), fs.invitesOf("10001"));
        assertTrue(!send.isEnabled());
    }

    @Test
    public void recentContactsAreListedAndOneIsInvited() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        SplashActivity alice = signIn();
        // A one-to-one record (istroop 0) from Bob, stamped with the current time in seconds, puts
        // Bob among the recent contacts that fill the first group.
        com.tencent.mobileqq.data.MessageRecord fromBob = new com.tencent.mobileqq.data.MessageRecord();
        fromBob.frienduin = "10002";
        fromBob.istroop = 0;
        fromBob.time = System.currentTimeMillis() / 1000L;
        alice.app.getMessageFacade().addMessage(fromBob, "10001");

        InviteQQFriendActivity screen = Robolectric.buildActivity(InviteQQFriendActivity.class,
                new Intent(alice, InviteQQFriendActivity.class)).setup().get();
        SwipPinnedHeaderExpandableListView list = screen.findViewById(R.id.invite_friend_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // On this screen the first group's object is its title string itself, not a GroupInfo as
        // on InviteQQFriendActivity2.
        assertEquals("最近联系人", adapter.getGroup(0));
        View row = adapter.getChildView(0, 0, true, null, list);
        TextView action = row.findViewById(R.id.invite_friend_status);
        assertEquals("邀请", action.getText().toString());
        action.performClick();
        await(() -> !FriendService.get().invitesOf("10001").isEmpty());
        idle();
        // Recent contacts are invited by their account uin, 10002, not by a bound number.
        assertEquals(Arrays.asList("10002"), FriendService.get().invitesOf("10001"));
        assertEquals("已邀请", status(adapter, list, 0, 0));
    }
}
