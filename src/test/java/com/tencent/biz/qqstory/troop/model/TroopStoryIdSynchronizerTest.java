/*
 * Tests paging of a troop's story list through TroopStoryIdSynchronizer against the
 * TroopStoryService test server. Each loadNextPage call sends a request from a worker. The test
 * then idles the main looper until the server has logged the cookie it was asked with. Answers
 * come back as GetTroopStoryListEvent dispatches. A subscriber registered per test collects only
 * the events for the two troop keys used here. The assertions check the expected page contents,
 * the cookies sent and when paging stops.
 */
package com.tencent.biz.qqstory.troop.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.network.handler.GetTroopStoryListHandler$GetTroopStoryListEvent;
import com.tencent.biz.qqstory.troop.memories.TroopStoryItemInfo;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.TroopStoryService;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TroopStoryIdSynchronizerTest {

    /**
     * Pages received in dispatch order. Each test reads them by index, so the first answer is at
     * 0.
     */
    private final List<GetTroopStoryListHandler$GetTroopStoryListEvent> pages = new ArrayList<>();
    private final Dispatcher.Subscriber pageReceiver = new Dispatcher.Subscriber() {
        @Override public void accept(List<Class<? extends Dispatcher.Dispatchable>> classes) {
            classes.add(GetTroopStoryListHandler$GetTroopStoryListEvent.class);
        }
        @Override public void handleDispatch(Dispatcher.Dispatchable event) {
            GetTroopStoryListHandler$GetTroopStoryListEvent e = (GetTroopStoryListHandler$GetTroopStoryListEvent) event;
            // Only events keyed by the two troops the tests build are kept, so dispatches for
            // other keys do not shift the page indexes.
            if (e.key.equals("troop_300") || e.key.equals("troop_301")) {
                pages.add(e);
            }
        }
    };

    @Before
    public void setUp() {
        // Clears the server's accounts, videos and logged cookies so each test starts from an
        // empty troop.
        Server.reset();
        // Registered before any loadNextPage so the first page's dispatch is not missed.
        Dispatchers.get().registerSubscriber(pageReceiver);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance's list from collecting pages meant for the next test's
        // instance.
        Dispatchers.get().unRegisterSubscriber(pageReceiver);
    }

    /** Idles the main looper until the server has been asked n times and its answers are handled. */
    private void awaitAsked(long troop, int n) throws InterruptedException {
        // Polls at most 200 rounds of 10 ms, about 2 s, until the server has logged n requests.
        // When n is never reached, as in the check that nothing more is asked, the whole wait runs
        // out and the size is then asserted.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (TroopStoryService.get().cookiesAsked(troop).size() >= n) {
                break;
            }
            Thread.sleep(10);
        }
        // Twenty more rounds of sleep and idle let the answer to the last request reach the main
        // looper and be dispatched before the caller asserts.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> vids(GetTroopStoryListHandler$GetTroopStoryListEvent e) {
        List<String> out = new ArrayList<>();
        for (Object o : e.itemList) {
            TroopStoryItemInfo info = (TroopStoryItemInfo) o;
            // Formats each item as vid#dayVideoIndex/dayVideoCount, so "f2c#0/3" is the first of
            // the three videos of day f2.
            out.add(info.vid + "#" + info.dayVideoIndex + "/" + info.dayVideoCount);
        }
        return out;
    }

    @Test
    public void pagesTheTroopsStoriesWithTheCookie() throws Exception {
        // Three days of three videos each, nine in all, are added to troop 300 in the order f3,
        // f2, f1.
        for (String day : new String[] {"f3", "f2", "f1"}) {
            for (String v : new String[] {"a", "b", "c"}) {
                TroopStoryService.get().addVideo(300, day, day + v);
            }
        }
        TroopStoryIdSynchronizer sync = new TroopStoryIdSynchronizer(300, "troop_300");

        sync.loadNextPage();
        awaitAsked(300, 1);
        assertEquals(1, pages.size());
        // The first page holds six items, the days f2 and f3. Each day's videos come newest first:
        // c, b, a with indexes 0 to 2 of 3.
        assertEquals(Arrays.asList("f2c#0/3", "f2b#1/3", "f2a#2/3", "f3c#0/3", "f3b#1/3", "f3a#2/3"), vids(pages.get(0)));
        assertFalse(pages.get(0).endReached);

        // scrolled to the footer: the next page is asked for at the cookie the first answer gave
        sync.loadNextPage();
        awaitAsked(300, 2);
        // The first request went at cookie 0 and the second at cookie 2, the cookie carried by the
        // first answer.
        assertEquals(Arrays.asList(0, 2), TroopStoryService.get().cookiesAsked(300));
        assertEquals(2, pages.size());
        assertEquals(Arrays.asList("f1c#0/3", "f1b#1/3", "f1a#2/3"), vids(pages.get(1)));
        assertTrue(pages.get(1).endReached);

        // the end was reached: nothing more is asked
        sync.loadNextPage();
        awaitAsked(300, 3);
        // After a page with endReached set, loadNextPage sends nothing, so the log stays at two
        // even after the full wait.
        assertEquals(2, TroopStoryService.get().cookiesAsked(300).size());
    }

    @Test
    public void anEmptyListShowsNoPageAndMayBeAskedAgain() throws Exception {
        // Troop 301 has no videos, so its answer is an empty list.
        TroopStoryIdSynchronizer sync = new TroopStoryIdSynchronizer(301, "troop_301");
        sync.loadNextPage();
        awaitAsked(301, 1);
        // An empty answer dispatches no page event to the receiver.
        assertTrue(pages.isEmpty());
        // The requesting flag is cleared after an empty answer, so the next call is not blocked as
        // a request still in flight.
        assertFalse(sync.requesting);

        sync.loadNextPage();
        awaitAsked(301, 2);
        // Both requests used cookie 0: an empty answer did not move the cookie forward.
        assertEquals(Arrays.asList(0, 0), TroopStoryService.get().cookiesAsked(301));
        assertTrue(pages.isEmpty());
    }

    @Test
    public void aDayLongerThanAPageGoesOnOnTheNextPage() throws Exception {
        // Twelve videos, v10 to v21, all on day d, which is more than one page holds.
        for (int i = 0; i < 12; i++) {
            TroopStoryService.get().addVideo(300, "d", "v" + (10 + i));
        }
        TroopStoryIdSynchronizer sync = new TroopStoryIdSynchronizer(300, "troop_300");
        sync.loadNextPage();
        awaitAsked(300, 1);

        // the second page starts inside the first row's day
        sync.loadNextPage();
        assertEquals(2, pages.size());
        // The second page holds two items of the same twelve-video day, with indexes 0 and 1 of
        // 12.
        assertEquals(Arrays.asList("v21#0/12", "v20#1/12"), vids(pages.get(1)));
    }
}
