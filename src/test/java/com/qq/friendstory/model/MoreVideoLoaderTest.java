/*
 * Drives MoreVideoLoader over the 25 seeded videos of account 20002 and over an unknown account,
 * collecting each GetVideoResult from the global dispatcher. next asks for one page and waits
 * until exactly one new result arrives, so each call maps to one event. Paging must stop after the
 * second page, and a failed page must leave the loader ready to try again.
 */
package com.qq.friendstory.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** MoreVideoLoader pages through a user's videos as GetVideoResult events and stops after the last page. */
@RunWith(RobolectricTestRunner.class)
public class MoreVideoLoaderTest {

    /**
     * Results in dispatch order; next detects a new event by the growth of this list's size.
     */
    private final List<MoreVideoLoader$GetVideoResult> results = new ArrayList<>();
    private final Dispatcher.Subscriber subscriber = new Dispatcher.Subscriber() {
        @Override public void accept(List<Class<? extends Dispatcher.Dispatchable>> classes) {
            classes.add(MoreVideoLoader$GetVideoResult.class);
        }
        @Override public void handleDispatch(Dispatcher.Dispatchable event) {
            results.add((MoreVideoLoader$GetVideoResult) event);
        }
    };

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        for (int i = 0; i < 25; i++) {
            // v0 to v24 get times 1000 to 1024, so v24 is the newest and v0 the oldest.
            StoryService.get().addVideo("20002", "v" + i, "http://127.0.0.1/v" + i + ".mp4", "http://127.0.0.1/v" + i + ".jpg", 1000L + i);
        }
        Dispatchers.get().registerSubscriber(subscriber);
    }

    @After
    public void tearDown() {
        Dispatchers.get().unRegisterSubscriber(subscriber);
    }

    /**
     * Records the count, asks for the next page, then idles and sleeps up to 500 times, 10 ms
     * apart. The equality check asserts that exactly one result arrived, not zero or two.
     */
    private MoreVideoLoader$GetVideoResult next(MoreVideoLoader loader) throws InterruptedException {
        int before = results.size();
        loader.loadNextPage();
        for (int i = 0; i < 500 && results.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(before + 1, results.size());
        return results.get(before);
    }

    @Test
    public void pagesUntilTheLastThenStops() throws Exception {
        MoreVideoLoader loader = new MoreVideoLoader("20002");
        MoreVideoLoader$GetVideoResult first = next(loader);
        assertTrue(first.finished);
        assertTrue(first.firstPage);
        assertTrue(first.hasNext);
        // The first page holds 20 of the 25 videos, newest first.
        assertEquals(20, first.videos.size());
        assertEquals("v24", ((StoryVideoItem) first.videos.get(0)).mVid);

        MoreVideoLoader$GetVideoResult second = next(loader);
        assertFalse(second.firstPage);
        assertFalse(second.hasNext);
        // The second page holds the remaining 5, so index 4 is the oldest, v0.
        assertEquals("v0", ((StoryVideoItem) second.videos.get(4)).mVid);

        assertFalse(loader.hasMore());
        // Asking again after the last page must dispatch nothing; the sleep and idle give any
        // stray request time to post before the count is checked.
        loader.loadNextPage();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }

    @Test
    public void failedPageIsAnUnfinishedResultAndMayBeAskedAgain() throws Exception {
        // 99999 was never added to the server.
        MoreVideoLoader loader = new MoreVideoLoader("99999");
        MoreVideoLoader$GetVideoResult result = next(loader);
        assertFalse(result.finished);
        assertNotNull(result.error);
        assertEquals(StoryService.ERR_NOT_FOUND, ((ErrorMessage) result.error).errorCode);
        // hasMore stays true after a failure, so the same page can be asked for again.
        assertTrue(loader.hasMore());
    }
}
