/*
 * Tests SearchQQFriendActivity over friend data loaded into the LinkedQQFriendManager singleton.
 * The test signs in as 10001, loads the linked list and waits for it, then types keywords and
 * works through the fragment's list adapter. A friend without an account here is offered an
 * invite, which FriendService records under invitesOf; one with an account is offered a friend
 * request, recorded under applicants. tearDown releases the singleton so the loaded data does not
 * carry into other tests.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import java.util.Arrays;
import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchQQFriendActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps and returns silently on timeout, leaving the
     * following assertion to report it.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @After
    public void tearDown() {
        LinkedQQFriendManager.getInstance().release();
    }

    @Test
    public void linkedFriendsAreFoundByNickAndInvitedOrAsked() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        FriendService fs = FriendService.get();
        fs.bindQQ("10001", 30001L);
        fs.bindQQ("10002", 30002L);
        fs.addQQFriend(30001L, 30002L, "BobLinked", 1L, "Classmates");
        fs.addQQFriend(30001L, 30003L, "CarolLinked", 1L, "Classmates");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        SplashActivity alice = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LinkedQQFriendManager linked = LinkedQQFriendManager.getInstance();
        linked.attach(alice.app);
        linked.requestFriendList(null);
        // The search screen filters the singleton's data, so the list must be loaded before the
        // screen is built.
        await(linked::hasData);

        SearchQQFriendActivity search = Robolectric.buildActivity(SearchQQFriendActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_edit);
        // The list is read without idling, so filtering runs as the text changes; the keyword is
        // lower case while the nick is CarolLinked, so matching ignores case.
        box.setText("carol");
        SearchQQFriendFragment fragment = (SearchQQFriendFragment) search.fragment;
        ListAdapter adapter = fragment.listView.getAdapter();
        assertEquals(1, adapter.getCount());
        View carol = adapter.getView(0, null, fragment.listView);
        assertEquals("CarolLinked", ((TextView) carol.findViewById(R.id.nickname)).getText().toString());
        // The invite button shows for Carol because 30003 is bound to no account here.
        View invite = carol.findViewById(R.id.search_friend_status);
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        await(() -> !fs.invitesOf("10001").isEmpty());
        assertEquals(Arrays.asList("30003"), fs.invitesOf("10001"));

        box.setText("bob");
        // Bob's 30002 is bound to account 10002, so his row shows the add-friend button, and the
        // request lands in 10002's applicants.
        View bob = fragment.listView.getAdapter().getView(0, null, fragment.listView);
        assertEquals(View.VISIBLE, bob.findViewById(R.id.addfriend).getVisibility());
        bob.findViewById(R.id.addfriend).performClick();
        await(() -> fs.applicants("10002").contains("10001"));
        assertTrue(fs.applicants("10002").contains("10001"));

        // an empty keyword clears the results
        box.setText("");
        // An empty keyword is checked on resultContainer, which must hold no children.
        assertEquals(0, fragment.resultContainer.getChildCount());
    }
}
