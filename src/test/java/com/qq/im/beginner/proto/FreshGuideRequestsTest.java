/*
 * Sends the two beginner guide requests straight through CmdTaskManger and checks the answers.
 * GetFreshGuideDoTaskFlagRequest reports whether the runtime account has published any video yet,
 * and GetBeginnerTaskVideoListRequest returns sample videos for the task ids asked. setUp
 * registers the runtime account and Bob, gives Bob video b1 and makes him the guide user of task
 * 3. The send helper stores only the response, so each check casts it to the response type its
 * request should produce.
 */
package com.qq.im.beginner.proto;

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
import com.qq.im.beginner.data.VideoInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beginner guide's requests: the task's sample videos, and whether the task is still to do. */
@RunWith(RobolectricTestRunner.class)
public class FreshGuideRequestsTest {

    /**
     * Response from the last delivered callback; it keeps its old value if a request is never
     * answered.
     */
    private BaseResponse response;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount(BaseApplicationImpl.getApplication().getRuntime().getAccount(), "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1/b1.mp4", "http://127.0.0.1/b1.jpg", 1000L);
        StoryService.get().addGuideTask(3, Arrays.asList("20002"));
    }

    /**
     * Sends a request and idles the main looper so the callback has run before the test reads the
     * response; errors are not kept.
     */
    private void send(NetworkRequest request) {
        CmdTaskManger.getInstance().sendRequest(request, new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = rsp;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taskIsToDoUntilAFirstVideoIsPublished() {
        send(new GetFreshGuideDoTaskFlagRequest());
        // Before the runtime account has any video of its own, the task counts as not done.
        assertFalse(((GetFreshGuideDoTaskFlagRespond) response).isTaskDone());

        // Publishing one video as the runtime account is what turns the flag to done.
        StoryService.get().addVideo(BaseApplicationImpl.getApplication().getRuntime().getAccount(), "mine");
        send(new GetFreshGuideDoTaskFlagRequest());
        assertTrue(((GetFreshGuideDoTaskFlagRespond) response).isTaskDone());
    }

    @Test
    public void taskVideosComeForTheTasksAsked() {
        // Asks for tasks 3 and 4; only task 3 has guide users.
        send(new GetBeginnerTaskVideoListRequest(new ArrayList<>(Arrays.asList(3, 4))));
        java.util.Map map = ((GetBeginnerTaskVideoListResponse) response).getVideoMap();
        // The map holds just one key: task 4, having no videos, is left out rather than given an
        // empty list.
        assertEquals(1, map.size());
        List videos = (List) map.get(3);
        assertEquals(1, videos.size());
        // videoUrl is the stored URL as added, without the authkey query that playUrl gains in
        // BeginnerTaskManagerTest.
        assertEquals("http://127.0.0.1/b1.mp4", ((VideoInfo) videos.get(0)).getVideo().videoUrl);
        assertEquals("Bob", ((VideoInfo) videos.get(0)).getUser().nick);
    }
}
