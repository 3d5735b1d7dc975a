/*
 * Sends GetVideoRequest for a uid and a cookie through the command task manager and checks the
 * paged responses. The 25 seeded videos come as 20 then 5, newest first, and the first response's
 * cookie asks for the second page.
 */
package com.qq.friendstory.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's videos are paged through the story channel from the story service, newest first. */
@RunWith(RobolectricTestRunner.class)
public class VideoListRequestTest {

    private GetVideoRequest$GetVideoResponse response;
    private ErrorMessage error;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        for (int i = 0; i < 25; i++) {
            StoryService.get().addVideo("20002", "v" + i, "http://127.0.0.1/v" + i + ".mp4", "http://127.0.0.1/v" + i + ".jpg", 1000L + i);
        }
    }

    /**
     * A null cookie asks for the first page; idling the main looper lets the callback store the
     * response and the error before the assertions.
     */
    private void send(String uid, String cookie) {
        GetVideoRequest request = new GetVideoRequest();
        request.setUid(uid);
        request.setCookie(cookie);
        CmdTaskManger.getInstance().sendRequest(request, new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = (GetVideoRequest$GetVideoResponse) rsp;
                error = e;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videosComeInPagesNewestFirst() {
        send("20002", null);
        assertTrue(error.isSuccess());
        assertTrue(response.firstPage);
        // total counts all of the user's videos, not just this page.
        assertEquals(25, response.total);
        assertEquals(20, response.videos.size());
        assertEquals("v24", ((StoryVideoItem) response.videos.get(0)).mVid);
        // Each video carries its owner's uid.
        assertEquals("20002", ((StoryVideoItem) response.videos.get(0)).mOwnerUid);
        assertFalse(response.end);

        // The cookie from page one continues where that page stopped: 25 - 20 leaves 5 videos,
        // ending with the oldest, v0, and end becomes true.
        send("20002", response.cookie);
        assertEquals(5, response.videos.size());
        assertEquals("v0", ((StoryVideoItem) response.videos.get(4)).mVid);
        assertTrue(response.end);
    }

    @Test
    public void unknownAccountIsAnError() {
        // An unknown uid gives ERR_NOT_FOUND together with an empty, non-null video list.
        send("99999", null);
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);
        assertTrue(response.videos.isEmpty());
    }
}
