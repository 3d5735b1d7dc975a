/*
 * Sends GetUserInfoHandler requests for lists of user ids. Through the event delivered to
 * OnGetUserInfoCallback and kept in the event field, it checks that fetched users are stored in
 * UserManager with nick, friend flag and video count. It also checks that a failed command stores
 * nobody. setUp makes the signed-in account a friend of the second account, which owns one video.
 * The third account has no relation to it.
 */
package com.tencent.biz.qqstory.network.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.QQUserUIItem$UserID;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetUserInfoHandlerTest {

    /**
     * Holds the last event delivered, and stays null until a callback arrives, which
     * failedFetchKeepsNobody asserts against.
     */
    private GetUserInfoHandler$UpdateUserInfoEvent event;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        FriendService.get().makeFriends(me, "20002");
        StoryService.get().addVideo("20002", "v1");
    }

    private GetUserInfoHandler handler() {
        return new GetUserInfoHandler(new GetUserInfoHandler$OnGetUserInfoCallback() {
            @Override public void onGetUserInfo(GetUserInfoHandler$UpdateUserInfoEvent e) {
                event = e;
            }
        });
    }

    @Test
    public void fetchedUsersAreKeptWithTheirNicks() {
        // One id is given only by uin and the other only by union id (empty first argument versus
        // null second one). The lookups below show both forms are resolved and stored.
        handler().requestUserInfo(1, Arrays.asList(new QQUserUIItem$UserID("", "20002"), new QQUserUIItem$UserID("20003", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(event.errorInfo.isSuccess());
        assertEquals(2, event.userItems.size());
        QQUserUIItem bob = ((UserManager) SuperManager.getInstance().getManager(2)).getUserItem("20002");
        assertEquals("Bob", bob.nickName);
        assertTrue(bob.isFriend());
        // The count of 1 comes from the single video added in setUp.
        assertEquals(1, bob.videoCount);
        assertEquals("Carol", ((UserManager) SuperManager.getInstance().getManager(2)).getUserByUnionId("20003").nickName);
    }

    @Test
    public void failedFetchKeepsNobody() {
        // Resetting clears the accounts, friendship and video from setUp. The test expects the
        // command registered with null to make the request fail.
        Server.reset();
        Server.get().register("StorySvc.get_user_info", null);
        handler().requestUserInfo(1, Collections.singletonList(new QQUserUIItem$UserID("", "20002")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(event);
        assertTrue(event.errorInfo.isFail());
        // On failure the result stays null, but userItems is an empty list rather than null.
        assertNull(event.userInfoResult);
        assertTrue(event.userItems.isEmpty());
        assertNull(((UserManager) SuperManager.getInstance().getManager(2)).getUserItem("20002"));
    }
}
