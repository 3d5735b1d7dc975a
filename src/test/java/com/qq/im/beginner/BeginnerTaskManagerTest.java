/*
 * Checks BeginnerTaskManager, obtained as manager 18 of QIMManager, the way the card page uses it:
 * loading and downloading the task list, fetching each task's sample videos through
 * BeginnerTaskVideoListLoader, and recording a finished task. setUp registers the runtime account,
 * a second user Bob with one video, and an auth key, so guide tasks can point at Bob. Video
 * answers arrive through a listener that only copies the map and error into fields, so each
 * assertion reads what the last delivered callback left there.
 */
package com.qq.im.beginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.im.beginner.data.BeginnerTask;
import com.qq.im.beginner.data.VideoInfo;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.base.VideoServerInfoManager;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beginner cards as the card page loads them: the tasks, their downloads, their sample videos. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerTaskManagerTest {

    /**
     * Set in setUp to the runtime's account, the same one the requests are sent as.
     */
    private String me;
    private BeginnerTaskManager manager;
    /**
     * Last map the loader delivered, keyed by task id with a list of VideoInfo per task.
     */
    private Map videos;
    /**
     * Last error the loader delivered; it is left untouched when no callback happens.
     */
    private ErrorMessage error;

    @Before
    public void setUp() {
        Server.reset();
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        // Bob's b1 becomes the sample video once a guide task lists him.
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1/b1.mp4", "http://127.0.0.1/b1.jpg", 1000L);
        ((StoryConfigManager) SuperManager.getInstance().getManager(10)).setConfig(VideoServerInfoManager.KEY_AUTH_KEY, "k1");
        manager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
    }

    /**
     * Sends one video-list request and idles the main looper so the answer is delivered; when no
     * answer comes, videos and error keep their earlier values.
     */
    private void requestVideos() {
        new BeginnerTaskVideoListLoader().sendRequest(new BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener() {
            @Override public void onGetVideoList(Map map, ErrorMessage e) {
                videos = map;
                error = e;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsDownloadShowTheirVideosAndADoneTaskStaysDone() {
        // Task 101 gets Bob as its guide user, so its sample list is his b1.
        StoryService.get().addGuideTask(101, Arrays.asList("20002"));
        final List<Integer> downloaded = new ArrayList<>();
        // Collects ids only for successful downloads; start and error events are ignored here.
        manager.addTaskDownloadListener(new BeginnerTaskManager$TaskDownloadListener() {
            @Override public void onTaskDownloadStart(BeginnerTask task) {}
            @Override public void onTaskDownloaded(BeginnerTask task) { downloaded.add(task.getId()); }
            @Override public void onTaskDownloadError(BeginnerTask task, int code) {}
        });
        // Tasks must be loaded before downloadTasks has anything to download.
        manager.loadTasks();
        manager.downloadTasks();
        shadowOf(Looper.getMainLooper()).idle();
        // All 12 tasks report a download, and task 101 comes first.
        assertEquals(12, downloaded.size());
        assertEquals(Integer.valueOf(101), downloaded.get(0));
        assertTrue(manager.getTask(101).isAvailable());

        requestVideos();
        assertTrue(error.isSuccess());
        VideoInfo video = (VideoInfo) ((List) videos.get(101)).get(0);
        assertEquals("Bob", video.getUser().nick);
        // playUrl is Bob's video URL with the auth key appended, "…b1.mp4" plus "?authkey=k1".
        assertEquals("http://127.0.0.1/b1.mp4?authkey=k1", video.getVideo().playUrl);

        // checkTaskDone(null) counts done tasks: 0 before any completion.
        assertEquals(0, manager.checkTaskDone(null));
        manager.completeTask(101);
        // Reloading after completeTask shows that the done state outlives a fresh load of the
        // list.
        manager.loadTasks();
        assertTrue(manager.getTask(101).isReady());
        // Completing 101 marks only that task; task 102 stays not ready, so the count becomes 1.
        assertFalse(manager.getTask(102).isReady());
        assertEquals(1, manager.checkTaskDone(null));
    }

    @Test
    public void noGuideVideosGiveAnEmptyMapAndAFailedAnswerLeavesThePageAsItWas() {
        // No guide task is added in this test, so the answer is a successful but empty map.
        manager.loadTasks();
        requestVideos();
        assertTrue(error.isSuccess());
        assertTrue(videos.isEmpty());

        // an account the stand-in does not know is refused; the loader tells the page nothing
        Server.reset();
        // Cleared first so that assertNull proves no callback arrived, rather than showing an
        // error left over from the earlier request.
        error = null;
        requestVideos();
        assertNull(error);
    }
}
