/*
 * Robolectric test that seeds the test server with the user, a friend 20002 holding one video, and
 * a non-friend 20003. It checks that fetching manager 22 publishes a finished card-list event, and
 * that a recommend request through handler 115 yields 20003 as the only recommendation. Results
 * arrive through the global dispatcher, so the subscriber is registered in setUp and removed in
 * tearDown, and waitFor polls the main looper until the wanted event class shows up.
 */
package com.qq.friendstory.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.friendstory.data.BestFriendCard;
import com.qq.friendstory.model.BestFriendDataLoader$GetCardListResult;
import com.qq.friendstory.model.BestFriendDataLoader$GetRcmdListResult;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.boundaries.extension.protocol.QIMStoryHandler;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.FriendService;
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

/** BestFriendManager (22) pulls the friend cards and the register time; handler 115 brings the recommended cards. */
@RunWith(RobolectricTestRunner.class)
public class BestFriendManagerTest {

    /**
     * Every dispatched event of the two accepted classes, in arrival order; the test reads the
     * latest card result from the end of this list.
     */
    private final List<Dispatcher.Dispatchable> events = new ArrayList<>();
    private final Dispatcher.Subscriber subscriber = new Dispatcher.Subscriber() {
        // accept fills in the event classes this subscriber is sent; only these two ever reach
        // handleDispatch.
        @Override public void accept(List<Class<? extends Dispatcher.Dispatchable>> classes) {
            classes.add(BestFriendDataLoader$GetCardListResult.class);
            classes.add(BestFriendDataLoader$GetRcmdListResult.class);
        }
        @Override public void handleDispatch(Dispatcher.Dispatchable event) {
            events.add(event);
        }
    };
    private String me;

    @Before
    public void setUp() throws Exception {
        // Resetting first keeps accounts, friendships and videos from an earlier test out of this
        // one.
        Server.reset();
        // a new process: the capture-side managers are made again for this run's account
        java.lang.reflect.Field registry = QIMManager.class.getDeclaredField("sInstance");
        registry.setAccessible(true);
        // A static field takes null as its target object. This must run before getManager(22) in
        // the test, since that call is what starts the load.
        registry.set(null, null);
        // The runtime's account is the user whose cards are loaded, so the server is given an
        // account under that same id.
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        // Only 20002 is both a friend and has a video, so exactly one card is expected; 20003
        // stays a non-friend and is left for the recommendations.
        FriendService.get().makeFriends(me, "20002");
        StoryService.get().addVideo("20002", "b1");
        // The register time is stored for the user and read back later through
        // manager.getRegisterTime.
        StoryService.get().setRegisterTime(me, 1700000000L);
        Dispatchers.get().registerSubscriber(subscriber);
    }

    @After
    public void tearDown() {
        Dispatchers.get().unRegisterSubscriber(subscriber);
    }

    /**
     * Idles the main looper and scans the events up to 500 times, 10 ms apart, for about five
     * seconds. On timeout it returns quietly, and the cast or assertion that follows fails
     * instead.
     */
    private void waitFor(Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                if (cls.isInstance(e)) {
                    return;
                }
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void cardsOfFriendsRegisterTimeAndRecommendations() throws Exception {
        // No explicit load call comes before waitFor, so fetching manager 22 is what starts the
        // card-list request.
        BestFriendManager manager = (BestFriendManager) QIMManager.getInstance().getManager(22);
        waitFor(BestFriendDataLoader$GetCardListResult.class);
        // The latest event is taken as the card result. waitFor only ensured that one such event
        // exists, so a later event of the other class here would break the cast.
        BestFriendDataLoader$GetCardListResult cards = (BestFriendDataLoader$GetCardListResult) events.get(events.size() - 1);
        assertTrue(cards.finished);
        assertEquals(1, cards.cards.size());
        BestFriendCard bob = (BestFriendCard) cards.cards.get(0);
        assertEquals("20002", bob.userItem.uid);
        assertEquals(1, bob.getVideos().size());
        // The single card uses one slot, so MAX_CLOSE_FRIENDS - 1 remain.
        assertEquals(StoryService.MAX_CLOSE_FRIENDS - 1, manager.getRemainingSlots());
        assertEquals(1700000000, manager.getRegisterTime());

        ((QIMStoryHandler) QQStoryContext.getInstance().getHandler(115)).requestRecommendList();
        // The recommendation list requested just above, through the handler registered as 115 and
        // cast to QIMStoryHandler, arrives as its own event type, apart from the cards.
        waitFor(BestFriendDataLoader$GetRcmdListResult.class);
        List rcmd = manager.getRecommendOnlyCards();
        assertEquals(1, rcmd.size());
        // 20003 is the only account that is neither the user nor a friend, so it is the single
        // recommendation.
        assertEquals("Carol", ((BestFriendCard) rcmd.get(0)).userItem.getName());
    }
}
