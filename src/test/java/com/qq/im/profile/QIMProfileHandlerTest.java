/*
 * Robolectric tests that call QIMProfileHandler directly and check what reaches a registered
 * QIMProfileObserver and what QIMProfileManager stores. setUp resets the Server, seeds the
 * signed-in account and Bob, takes the handler and manager from the runtime, and registers a
 * Recorder as observer. Callbacks are posted to the main looper, so each test idles it after a
 * request. Storing happens on another thread, so awaitStored and the cover and care tests poll
 * with sleeps until the data appears.
 */
package com.qq.im.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.qq.im.profile.cover.QIMDynamicCover$CoverType;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.FollowService;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QIMProfileHandlerTest {

    /**
     * Keeps the last result of each callback it overrides; covers instead keeps every cover event
     * in arrival order.
     */
    static class Recorder extends QIMProfileObserver {
        QIMProfileResult profileResult, collectionsResult, videosResult, storyResult;
        QIMProfile profile;
        List collections, videos;
        @Override public void onProfileLoaded(QIMProfileResult r, QIMProfile p) { profileResult = r; profile = p; }
        @Override public void onStoryCollectionsLoaded(QIMProfileResult r, List list) { collectionsResult = r; collections = list; }
        /**
         * The video list of one collection arrives through this callback, which is why it fills
         * videosResult.
         */
        @Override public void onStoryCollectionsSaved(QIMProfileResult r, List list) { videosResult = r; videos = list; }
        @Override public void onCompleted(QIMProfileResult r) { storyResult = r; }
        final List<String> covers = new java.util.ArrayList<>();
        @Override public void onCoverLoaded(QIMProfileResult r, String url, QIMDynamicCover$CoverType type) {
            // Each entry reads like "net:<url>:IMAGE", marking whether the URL came from the
            // network or the cache.
            covers.add((r.fromCache ? "cache:" : "net:") + url + ":" + type);
        }
    }

    private QQAppInterface app;
    private String me;
    private QIMProfileHandler handler;
    private QIMProfileManager manager;
    private Recorder recorder;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        Server.get().addAccount(me, "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        handler = (QIMProfileHandler) app.getBusinessHandler(112);
        manager = (QIMProfileManager) app.getManager(224);
        recorder = new Recorder();
        app.addObserver(recorder);
    }

    /**
     * A single pass that runs only what is queued now; tests that wait on other threads loop
     * around it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private QIMProfile awaitStored(String uin) throws InterruptedException {
        // Polls for up to 500 rounds of 20 ms (about 10 seconds) and returns null if the profile
        // is never stored.
        for (int i = 0; i < 500 && manager.getProfile(1L, uin, true) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return manager.getProfile(1L, uin, true);
    }

    @Test
    public void seededProfileReachesTheObserverIsStoredAndTheCoverStoryIsSet() throws Exception {
        ProfileService.Profile bob = ProfileService.get().profile("20002");
        bob.gender = 1;
        bob.age = 24;
        bob.constellation = 5;
        bob.signature = "hello";
        // The account following Bob gives him one fan and marks him as cared for on the profile
        // that comes back.
        FollowService.get().follow(me, "20002");

        // The "tag" argument is handed back unchanged as the result's data.
        handler.requestProfileInfo(1L, "20002", "tag");
        idle();
        assertTrue(recorder.profileResult.success);
        assertEquals("tag", recorder.profileResult.data);
        assertEquals("Bob", recorder.profile.nickName);
        assertEquals(24, recorder.profile.age);
        assertEquals("狮子座", recorder.profile.constellation);
        assertEquals("hello", recorder.profile.signature);
        assertEquals(1L, recorder.profile.totalFans);
        assertTrue(recorder.profile.isMyCare());
        assertEquals("Bob", awaitStored("20002").nickName);

        // The cover story is set for the signed-in account, which the service check below reads.
        handler.requestSetCoverStory("a day at sea", "tag");
        idle();
        assertTrue(recorder.storyResult.success);
        assertEquals("a day at sea", ProfileService.get().coverStory(me));
    }

    @Test
    public void unknownUinIsReportedAsAFailureAndNothingIsStored() throws Exception {
        handler.requestProfileInfo(1L, "99999", "tag");
        idle();
        assertFalse(recorder.profileResult.success);
        assertEquals(ProfileService.RESULT_NO_ACCOUNT, recorder.profileResult.errorCode);
        assertEquals("tag", recorder.profileResult.data);
        assertNull(recorder.profile);
        // Nothing is stored for a failed load.
        assertNull(manager.getProfile(1L, "99999"));
    }

    @Test
    public void failedCollectionListReachesTheCollectionsCallback() {
        handler.requestStoryCollectionList(new QIMProfile(1L, "99999"), false, "tag");
        idle();
        assertFalse(recorder.collectionsResult.success);
        assertEquals(ProfileService.RESULT_NO_ACCOUNT, recorder.collectionsResult.errorCode);
        assertNull(recorder.collections);
    }

    @Test
    public void collectionListAndACollectionsVideosReachTheirCallbacks() {
        // One collection, id 7, with twelve videos one second apart, so the newest is v11 and the
        // oldest v0.
        ProfileService.get().addCollection("20002", 7, 1, 1700000000, 3);
        for (int i = 0; i < 12; i++) {
            ProfileService.get().addVideo("20002", 7, "v" + i, "cover" + i, "url" + i, 1700000000L + i);
        }
        QIMProfile bob = new QIMProfile(1L, "20002");

        handler.requestStoryCollectionList(bob, false, "tag");
        idle();
        assertTrue(recorder.collectionsResult.success);
        assertEquals(1, recorder.collections.size());
        QIMStoryCollectionItem item = (QIMStoryCollectionItem) recorder.collections.get(0);
        assertEquals(7, item.cid);
        assertEquals(12, item.videoCount);
        assertEquals("20002_7", item.feedId);
        // The list request carries only the first 10 videos, newest first, while videoCount keeps
        // the full 12.
        assertEquals(10, item.videos.size());
        assertEquals("v11", ((QIMVideoItem) item.videos.get(0)).vid);

        Bundle bundle = new Bundle();
        bundle.putString("collection_did", item.did);
        // The collection's did is sent in the bundle; the result echoes the same bundle as its
        // data.
        handler.requestCollectionVideoList(bob, item, bundle);
        idle();
        assertNotNull(recorder.videosResult);
        assertTrue(recorder.videosResult.success);
        assertEquals(bundle, recorder.videosResult.data);
        // The other 12 - 10 = 2 videos come back, oldest last, so v0 is the second.
        assertEquals(2, recorder.videos.size());
        assertEquals("v0", ((QIMVideoItem) recorder.videos.get(1)).vid);
    }

    @Test
    public void coverPictureIsShownAndKeptForTheNextVisit() throws Exception {
        ProfileService.get().profile("20002").coverImageUrl = "http://covers/bob.jpg";

        // The first request fetches the cover from the server, and the queued task then finds the
        // same URL in the cache.
        handler.requestDynamicCoverByAccount(1L, "20002", "tag");
        idle();
        handler.queueUinKeyedTask(1L, "20002", "tag");
        // Polls until both cover events have arrived or about 10 seconds pass.
        for (int i = 0; i < 500 && recorder.covers.size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("net:http://covers/bob.jpg:IMAGE", recorder.covers.get(0));
        assertEquals("cache:http://covers/bob.jpg:IMAGE", recorder.covers.get(1));
    }

    @Test
    public void aFurtherCarePageKeepsTheStoredFirstPage() throws Exception {
        // 25 followed accounts: the first page stores 20, and a second page would bring the other
        // 5.
        for (int i = 0; i < 25; i++) {
            Server.get().addAccount(String.valueOf(30000 + i), "pw", "U" + i);
            FollowService.get().follow(me, String.valueOf(30000 + i));
        }
        QIMProfile mine = new QIMProfile(1L, me);
        handler.requestCareList(mine, false, "tag");
        for (int i = 0; i < 500 && (manager.getCares(mine) == null || manager.getCares(mine).size() < 20); i++) {
            Thread.sleep(20);
            idle();
        }
        // Requests the next page after the first is stored.
        handler.requestCareList(mine, true, "tag");
        idle();
        java.util.concurrent.CountDownLatch stored = new java.util.concurrent.CountDownLatch(1);
        // A looper runs messages in order, so once this posted countdown runs, store work queued
        // earlier on the task looper has finished.
        new android.os.Handler(com.tencent.mobileqq.app.ThreadManager.getTaskLooper()).post(stored::countDown);
        assertTrue(stored.await(10, java.util.concurrent.TimeUnit.SECONDS));
        // The stored list still holds the 20 of the first page.
        assertEquals(20, manager.getCares(mine).size());
    }
}
