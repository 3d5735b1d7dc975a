/*
 * Calls QQStoryHandler's search, follow and user-info requests and reads the results from a
 * QQStoryObserver registered on the app. setUp resets the Server and adds twelve verified
 * accounts, 30000 to 30011. Each test sends a request, idles the main looper so the observer
 * callback runs, then checks what Recorder stored. Search pages with a cookie, and a follow
 * changes FollowService and the subscription flag in user info.
 */
package com.tencent.biz.qqstory.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchType;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qim.standin.FollowService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QQStoryHandlerTest {

    /**
     * Keeps the last arguments of each callback. The Boolean fields stay null until their callback
     * runs, which tells a missing callback apart from a failed one.
     */
    static class Recorder extends QQStoryObserver {
        Boolean searchOk, infoOk, followOk;
        List<UserInfo> found, users;
        String next;
        boolean end;
        @Override public void onSearchResult(boolean ok, List<UserInfo> list, String cookie, boolean isEnd) { searchOk = ok; found = list; next = cookie; end = isEnd; }
        @Override public void onGetUserInfo(boolean ok, List<UserInfo> list) { infoOk = ok; users = list; }
        @Override public void onFollowStatusChanged(boolean ok, boolean isFollow, int type, String unionId) { followOk = ok; }
    }

    private QQAppInterface app;
    private QQStoryHandler handler;
    private Recorder recorder;

    @Before
    public void setUp() {
        Server.reset();
        for (int i = 0; i < 12; i++) {
            Server.get().addAccount(String.valueOf(30000 + i), "pw", "Brand" + i);
            StoryService.get().addVerifiedAccount(String.valueOf(30000 + i), 2, "http://127.0.0.1/v.png", "verified " + i);
        }
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        handler = (QQStoryHandler) app.getBusinessHandler(98);
        recorder = new Recorder();
        app.addObserver(recorder);
    }

    /**
     * One search page of type 1, starting at the given cookie, asking for 10 results; an empty
     * cookie starts at the first account. It is wrapped in an ArrayList because singletonList
     * cannot be changed.
     */
    private static List<qqstory_pgc$SearchType> page(String cookie) {
        qqstory_pgc$SearchType type = new qqstory_pgc$SearchType();
        type.search_type.set(1);
        type.start_cookie.set(ByteStringMicro.copyFromUtf8(cookie));
        type.search_count.set(10);
        return new ArrayList<>(Collections.singletonList(type));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchPagesThroughTheVerifiedAccounts() {
        // Twelve accounts in pages of 10: the first page holds 30000..30009 and is not the end.
        handler.requestSearch("", page(""), true);
        idle();
        assertEquals(Boolean.TRUE, recorder.searchOk);
        assertEquals(10, recorder.found.size());
        assertEquals("Brand0", recorder.found.get(0).nick);
        assertEquals("http://127.0.0.1/v.png", recorder.found.get(0).authTypeIcon);
        assertFalse(recorder.end);

        // The cookie from the first page continues after it; the remaining 2 accounts come back,
        // 30011 last, and the end is reached.
        handler.requestSearch("", page(recorder.next), true);
        idle();
        assertEquals(2, recorder.found.size());
        assertEquals("Brand11", recorder.found.get(1).nick);
        assertTrue(recorder.end);
    }

    @Test
    public void followedAccountShowsAsSubscribedInItsUserInfo() {
        handler.requestFollow(2, "30003", 0, 1);
        idle();
        assertEquals(Boolean.TRUE, recorder.followOk);
        assertTrue(FollowService.get().following(app.getCurrentAccountUin()).contains("30003"));

        handler.requestUserInfo(2, "30003", "30004");
        idle();
        assertEquals(Boolean.TRUE, recorder.infoOk);
        assertEquals(2, recorder.users.size());
        // Users come back in request order: 30003 is followed and 30004 is not, and fansCount 1 is
        // the one follow just made.
        assertEquals(1, recorder.users.get(0).isSubscribe);
        assertEquals(0, recorder.users.get(1).isSubscribe);
        assertEquals(1, recorder.users.get(0).fansCount);
    }

    @Test
    public void followOfAnUnknownAccountFails() {
        // 99999 was never added as an account, so the follow fails and the follow list stays
        // empty.
        handler.requestFollow(2, "99999", 0, 1);
        idle();
        assertEquals(Boolean.FALSE, recorder.followOk);
        assertTrue(FollowService.get().following(app.getCurrentAccountUin()).isEmpty());
    }
}
