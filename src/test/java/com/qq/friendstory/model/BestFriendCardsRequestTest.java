/*
 * Sends GetBestFriendCardsRequest through the command task manager against seeded server data. It
 * checks cards, preview and remaining slots in three cases: two friends, no friends, and an
 * unknown user. The callback stores the response and the error in fields that the looper idle in
 * send lets it fill before the assertions run.
 */
package com.qq.friendstory.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.friendstory.data.BestFriendCard;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The best-friend cards: a card per friend with videos, with the newest as its preview, and the free slots. */
@RunWith(RobolectricTestRunner.class)
public class BestFriendCardsRequestTest {

    private String me;
    /**
     * Both fields are written by the callback; if it never runs they stay null and the assertions
     * fail with a NullPointerException.
     */
    private GetBestFriendCardsRequest$GetBestFriendCardsResponse response;
    private ErrorMessage error;

    @Before
    public void setUp() {
        Server.reset();
        // The user's own account is not added here, so each test decides whether the user exists.
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        Server.get().addAccount("20004", "pw", "Dave");
        // 20002 gets two videos with times 1000 and 2000. 20004 gets one but is never made a
        // friend, so it must never produce a card.
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1/b1.mp4", "http://127.0.0.1/b1.jpg", 1000L);
        StoryService.get().addVideo("20002", "b2", "http://127.0.0.1/b2.mp4", "http://127.0.0.1/b2.jpg", 2000L);
        StoryService.get().addVideo("20004", "d1");
    }

    private void send() {
        CmdTaskManger.getInstance().sendRequest(new GetBestFriendCardsRequest(false), new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = (GetBestFriendCardsRequest$GetBestFriendCardsResponse) rsp;
                error = e;
            }
        });
        // Idling runs the posted callback; the tests expect the response to be ready by then and
        // use no wait loop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void friendsWithVideosHaveCards() {
        Server.get().addAccount(me, "pw", "Me");
        FriendService.get().makeFriends(me, "20002");
        // 20003 is a friend without any videos.
        FriendService.get().makeFriends(me, "20003");
        send();
        assertTrue(error.isSuccess());
        // Only 20002 is both a friend and has videos, so it gets the one card.
        assertEquals(1, response.cards.size());
        BestFriendCard bob = (BestFriendCard) response.cards.get(0);
        assertEquals("20002", bob.userItem.uid);
        assertEquals("Bob", bob.userItem.getName());
        assertEquals(2, bob.totalVideo);
        // b2 (time 2000) is newer than b1 (1000), so it leads the list and its image becomes the
        // card's thumbnail.
        assertEquals("b2", ((StoryVideoItem) bob.getVideos().get(0)).mVid);
        assertEquals("http://127.0.0.1/b2.jpg", bob.thumbnailUrl);
        // Two slots are used although only one card exists, so slots count friends, not cards:
        // MAX_CLOSE_FRIENDS - 2.
        assertEquals(StoryService.MAX_CLOSE_FRIENDS - 2, response.remainCardNum);
    }

    @Test
    public void noFriendsGiveNoCardsAndAllSlotsFree() {
        Server.get().addAccount(me, "pw", "Me");
        send();
        assertTrue(error.isSuccess());
        assertTrue(response.cards.isEmpty());
        assertEquals(StoryService.MAX_CLOSE_FRIENDS, response.remainCardNum);
    }

    @Test
    public void unknownAccountIsAnError() {
        // The user was never added, so the server reports ERR_NOT_FOUND; the response still
        // arrives, with an empty card list rather than null.
        send();
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);
        assertTrue(response.cards.isEmpty());
    }
}
