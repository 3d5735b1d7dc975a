/*
 * Exercises managers obtained through SuperManager.getInstance().getManager against server data
 * rebuilt in setUp with account 20002. Like callbacks write into the shared answered and total
 * arrays. Work posted to the main looper runs only when idle drains it, so tests that depend on
 * callbacks or events call idle before asserting. The tests cover likes, resuming and cancelling a
 * pending publish, config values kept in their type, and a manager not handed out before its
 * onInit finishes.
 */
package com.tencent.biz.qqstory.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager$StoryVideoPublishStatusEvent;
import com.tencent.biz.qqstory.database.PublishVideoEntry;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.Dispatchers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryManagersTest {

    private QQAppInterface app;
    private String me;
    /**
     * answered[0] records that the callback ran and answered[1] holds its ok flag; arrays let the
     * anonymous callback write them.
     */
    private final boolean[] answered = new boolean[2];
    /**
     * Holds the count from the most recent callback.
     */
    private final int[] total = new int[1];

    @Before
    public void setUp() {
        // Reset, then re-add the account, so every test starts from the same server data.
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
    }

    /**
     * Runs every task queued on the main looper, including callbacks posted there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StoryVideoItem video(String vid, String owner) {
        StoryVideoItem item = new StoryVideoItem();
        item.mVid = vid;
        item.mOwnerUid = owner;
        // Returns what saveVideo hands back rather than the item built here, so later checks use
        // the manager's item.
        return ((StoryManager) SuperManager.getInstance().getManager(5)).saveVideo(item);
    }

    private LikeManager$LikeCallback callback() {
        return new LikeManager$LikeCallback() {
            @Override public void onLikeResult(boolean ok, boolean like, int count) {
                answered[0] = true;
                answered[1] = ok;
                total[0] = count;
            }
        };
    }

    @Test
    public void likeOfAVideoIsHeldByTheServerAndKeptOnTheItem() {
        StoryService.get().addVideo("20002", "v1");
        StoryVideoItem item = video("v1", "20002");
        LikeManager likes = (LikeManager) SuperManager.getInstance().getManager(15);

        likes.requestLike(app, item, "20002", true, callback());
        // requestLike goes to the server and answers through the callback, and updateLikeState
        // changes the local item; both come before idle so the callback has run by the asserts.
        likes.updateLikeState(app, item, true);
        idle();
        assertTrue(answered[1]);
        assertEquals(1, total[0]);
        assertEquals(Collections.singletonList(me), StoryService.get().likers("v1"));
        // Reading v1 back through the manager shows that the like and the count were stored there
        // as well.
        StoryVideoItem kept = ((StoryManager) SuperManager.getInstance().getManager(5)).getStoryVideoItem("v1");
        assertEquals(1, kept.mHasLike);
        assertEquals(1, kept.mTotalLikeCount);

        likes.requestLike(app, item, "20002", false, callback());
        likes.updateLikeState(app, item, false);
        idle();
        // Unliking empties the server's list and brings the item's count and like entries back to
        // zero.
        assertTrue(StoryService.get().likers("v1").isEmpty());
        assertEquals(0, item.mTotalLikeCount);
        assertTrue(item.mLikeEntryList.isEmpty());
    }

    @Test
    public void likeOfAnUnknownVideoIsRefused() {
        // gone was never added to the story service, so the callback still runs (answered[0]) but
        // with ok false.
        StoryVideoItem item = video("gone", "20002");
        ((LikeManager) SuperManager.getInstance().getManager(15)).requestLike(app, item, "20002", true, callback());
        idle();
        assertTrue(answered[0]);
        assertFalse(answered[1]);
    }

    @Test
    public void pendingPublishIsResumedUntilCancelled() {
        StoryVideoItem item = video("fake_1", me);
        PublishVideoEntry entry = new PublishVideoEntry();
        entry.fakeVid = "fake_1";
        entry.publishState = 2;
        // The entry is persisted before the upload manager is fetched, and isUploading reports
        // fake_1 at once.
        QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager().persistOrReplace(entry);
        final List<StoryVideoUploadManager$StoryVideoPublishStatusEvent> events = new ArrayList<>();
        Dispatchers.get().registerSubscriber(new Dispatcher.Subscriber() {
            @Override public void accept(List<Class<? extends Dispatcher.Dispatchable>> classes) {
                classes.add(StoryVideoUploadManager$StoryVideoPublishStatusEvent.class);
            }
            @Override public void handleDispatch(Dispatcher.Dispatchable event) {
                events.add((StoryVideoUploadManager$StoryVideoPublishStatusEvent) event);
            }
        });
        StoryVideoUploadManager uploads = (StoryVideoUploadManager) SuperManager.getInstance().getManager(3);
        assertTrue(uploads.isUploading("fake_1"));

        StoryVideoUploadManager.resumeUploads("test");
        idle();
        // Resuming posts exactly one status event, for the pending video.
        assertEquals(1, events.size());
        assertEquals("fake_1", events.get(0).videoItem.mVid);

        uploads.cancelUpload("fake_1");
        assertFalse(uploads.isUploading("fake_1"));
        assertTrue(((StoryManager) SuperManager.getInstance().getManager(5)).getStoryVideoItem("fake_1").isUploadFail());
        // After cancelUpload the item reads as failed, and a second resume adds no event, so the
        // count stays at 1.
        StoryVideoUploadManager.resumeUploads("again");
        idle();
        assertEquals(1, events.size());
        assertNotNull(item);
    }

    @Test
    public void configKeepsValuesInTheirType() {
        StoryConfigManager config = (StoryConfigManager) SuperManager.getInstance().getManager(10);
        // An unset key returns the given default; afterwards the int 3 and Boolean true come back
        // in the type they were stored with.
        assertEquals(0, config.getValue("qqstory_my_vidoe_count", 0));
        config.setValue("qqstory_my_vidoe_count", 3);
        config.setConfig("key_beginnertask_idx", true);
        assertEquals(3, config.getValue("qqstory_my_vidoe_count", 0));
        assertEquals(Boolean.TRUE, config.getConfig("key_beginnertask_idx", false));
        assertEquals("", config.getConfig("CertificationLinkText", ""));
    }

    /** A manager whose init waits until the test lets it go on. */
    public static class SlowInitManager implements IManager {
        /**
         * Static so the test can reach the instance SuperManager creates: entered signals that
         * onInit began, and release lets it finish.
         */
        static final CountDownLatch entered = new CountDownLatch(1);
        static final CountDownLatch release = new CountDownLatch(1);
        /**
         * volatile so the second thread sees the write made on the first thread.
         */
        volatile boolean inited;
        @Override public void onInit() {
            entered.countDown();
            try {
                // The wait lasts at most 10 seconds; on timeout await returns false and inited is
                // set anyway.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // When interrupted, onInit returns with inited still false.
                return;
            }
            inited = true;
        }
        @Override public void onDestroy() {}
    }

    /** A second thread asking for a manager whose first use is still in its init gets it only once the init is done. */
    @Test(timeout = 30000)
    @SuppressWarnings("unchecked")
    public void aManagerIsHandedOutOnlyAfterItsInit() throws Exception {
        // Puts id 99 with this class's name into SuperManager's private static MANAGERS map, so
        // that getManager(99) resolves to SlowInitManager.
        Field ids = SuperManager.class.getDeclaredField("MANAGERS");
        ids.setAccessible(true);
        ((Map<Integer, String>) ids.get(null)).put(99, SlowInitManager.class.getName());
        Thread first = new Thread(() -> SuperManager.getInstance().getManager(99));
        first.start();
        // Continues only once the first thread is inside onInit and still holds it open.
        SlowInitManager.entered.await();
        final boolean[] initedWhenGot = new boolean[1];
        Thread second = new Thread(() -> initedWhenGot[0] = ((SlowInitManager) SuperManager.getInstance().getManager(99)).inited);
        second.start();
        // Polls until the second thread is blocked waiting on a monitor or has already finished;
        // either way the assertion below decides.
        while (second.isAlive() && second.getState() != Thread.State.BLOCKED) {
            Thread.sleep(5);
        }
        // Only now may onInit finish, so the second thread's getManager must return an instance
        // whose inited is true.
        SlowInitManager.release.countDown();
        first.join();
        second.join();
        assertTrue(initedWhenGot[0]);
    }
}
