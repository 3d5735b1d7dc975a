/*
 * Runs FriendListHandler, fetched from the app, against Server and FriendService with account
 * 20002 named Bob. It watches the outcome through a FriendListObserver that records only the
 * callbacks it overrides. One test follows a friend request from pending, through agreement, to
 * the friend's nick landing in FriendsManager. The other sets a remark for someone who is not a
 * friend.
 */
package com.tencent.mobileqq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.Friends;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendListHandlerTest {

    static class Recorder extends FriendListObserver {
        /**
         * Boxed Booleans stay null when a callback never fires, which tells a missing call apart
         * from a false result.
         */
        Boolean addOk, added, remarkOk;
        String friendAdded;
        @Override protected void onAddFriendResult(boolean ok, String uin, boolean isAdded) { addOk = ok; added = isAdded; }
        @Override protected void onSetRemark(boolean ok, String uin, String remark) { remarkOk = ok; }
        @Override protected void onAddFriend(String uin) { friendAdded = uin; }
    }

    private QQAppInterface app;
    private String me;
    private FriendListHandler handler;
    private Recorder recorder;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        handler = (FriendListHandler) app.getBusinessHandler(1);
        recorder = new Recorder();
        app.addObserver(recorder);
    }

    @Test
    public void applyingWaitsAndAgreeingMakesAFriendWithItsNick() {
        handler.addFriend("20002", null, 1, (byte) 0, "hi", 0, 0, true, null, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The request itself succeeded, but isAdded false means it waits as an application, listed
        // by FriendService under 20002.
        assertEquals(Boolean.TRUE, recorder.addOk);
        assertEquals(Boolean.FALSE, recorder.added);
        assertEquals(Collections.singletonList(me), FriendService.get().applicants("20002"));

        // A decide with false and a fresh apply come before handleFriendApply; after it runs,
        // FriendService holds the two accounts as friends.
        FriendService.get().decide("20002", me, false);
        FriendService.get().apply("20002", me, "hello");
        handler.handleFriendApply(3, 20002L, null, 1, 0, 0, "", false, 0L);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FriendService.get().isFriend(me, "20002"));
        assertEquals("20002", recorder.friendAdded);
        Friends bob = ((FriendsManager) app.getManager(50)).findFriend("20002");
        // The nick is the one given to account 20002 in setUp.
        assertEquals("Bob", bob.name);
    }

    @Test
    public void remarkOfSomeoneNotAFriendReachesTheObserverAsFailure() {
        // 20002 is not a friend of this account, so the remark fails and FriendsManager still does
        // not list it.
        handler.modifyFriendRemark("20002", "B", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, recorder.remarkOk);
        assertFalse(((FriendsManager) app.getManager(50)).isFriend("20002"));
    }
}
