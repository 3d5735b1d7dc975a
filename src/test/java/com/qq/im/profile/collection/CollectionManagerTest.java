/*
 * Drives CollectionManager's add, modify, list and delete calls and checks two things: the result
 * events dispatched back, and the albums that StoryService then holds. Each test resets Server,
 * seeds the current account with videos v1 to v3 and account 20002 with b1, then registers an
 * Events subscriber with Dispatchers. After every call, await runs the main looper until an event
 * of the wanted type arrives and removes it. As a result, each result is seen once, and events of
 * one type are taken in the order they came.
 */
package com.qq.im.profile.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.im.profile.QIMProfileManager;
import com.qq.im.profile.collection.data.CollectionEvent$AddThemeResult;
import com.qq.im.profile.collection.data.CollectionEvent$DelThemeResult;
import com.qq.im.profile.collection.data.CollectionEvent$GetThemeListResult;
import com.qq.im.profile.collection.data.CollectionEvent$ModifyThemeResult;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Albums made, renamed and deleted through the profile manager's CollectionManager. */
@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {

    /** Records the collection events as the app's receivers get them. */
    private static class Events implements Dispatcher.Subscriber {
        /**
         * Filled by handleDispatch and drained by await, which removes each event it returns.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * Only the four result classes added here are routed to this subscriber, so a new result
         * type that a test awaits must be listed here or await fails after its time runs out.
         */
        @Override public void accept(List<Class<? extends Dispatcher.Dispatchable>> classes) {
            classes.add(CollectionEvent$AddThemeResult.class);
            classes.add(CollectionEvent$ModifyThemeResult.class);
            classes.add(CollectionEvent$DelThemeResult.class);
            classes.add(CollectionEvent$GetThemeListResult.class);
        }

        @Override public void handleDispatch(Dispatcher.Dispatchable event) {
            got.add(event);
        }
    }

    private String me;
    private CollectionManager collections;
    private Events events;

    @Before
    public void setUp() {
        // Resetting clears the accounts, videos and albums of earlier tests, so themesOf starts
        // empty for every account.
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // The collection calls act on this account, so its videos v1 to v3 are the ones an album
        // may hold.
        me = app.getCurrentAccountUin();
        // A second account owning b1 gives the refusal test an album whose owner is not me.
        Server.get().addAccount("20002", "pw", "Bob");
        StoryService.get().addVideo(me, "v1");
        StoryService.get().addVideo(me, "v2");
        StoryService.get().addVideo(me, "v3");
        StoryService.get().addVideo("20002", "b1");
        collections = ((QIMProfileManager) app.getManager(224)).getCollectionManager();
        events = new Events();
        // Registering after the seeding keeps setUp out of the event list; tearDown unregisters it
        // so that it does not outlive its test.
        Dispatchers.get().registerSubscriber(events);
    }

    @After
    public void tearDown() {
        Dispatchers.get().unRegisterSubscriber(events);
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Class<T> type) throws InterruptedException {
        // Up to 250 rounds of about 20 ms, roughly five seconds, before failing with the missing
        // type's simple name.
        for (int i = 0; i < 250; i++) {
            // Each round first runs the main looper's queued tasks, which Robolectric's paused
            // looper otherwise holds, so that work posted there can reach the subscriber.
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events.got) {
                if (type.isInstance(e)) {
                    // Returning right after the removal ends the iteration over the changed list;
                    // an earlier event of the same type is always taken before a later one.
                    events.got.remove(e);
                    return (T) e;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void albumIsMadeRenamedWithOtherVideosAndDeleted() throws Exception {
        // The id addTheme returns must come back as the result's requestId, which is how a caller
        // matches a result to its call.
        long addId = collections.addTheme("Trip", new ArrayList<>(Arrays.asList("v1", "v2")));
        CollectionEvent$AddThemeResult added = await(CollectionEvent$AddThemeResult.class);
        assertTrue(added.success);
        assertEquals(addId, added.requestId);
        // themesOf lists album ids per account, so exactly one album now exists for me.
        assertEquals(Collections.singletonList(added.themeId), StoryService.get().themesOf(me));
        assertEquals(Arrays.asList("v1", "v2"), StoryService.get().themeVids(added.themeId));

        // The lists after the new name are videos to add and videos to remove: adding v3 and
        // removing v1 turns [v1, v2] into [v2, v3], with the kept video before the added one.
        collections.modifyTheme(added.themeId, "Trip 2", new ArrayList<>(Collections.singletonList("v3")),
                new ArrayList<>(Collections.singletonList("v1")));
        CollectionEvent$ModifyThemeResult modified = await(CollectionEvent$ModifyThemeResult.class);
        assertTrue(modified.success);
        assertEquals("Trip 2", StoryService.get().themeName(added.themeId));
        assertEquals(Arrays.asList("v2", "v3"), StoryService.get().themeVids(added.themeId));

        collections.fetchThemeList(me);
        CollectionEvent$GetThemeListResult list = await(CollectionEvent$GetThemeListResult.class);
        assertEquals(me, list.uid);
        // The renamed album is still the only one listed for me.
        assertEquals(1, list.themeList.size());

        collections.deleteTheme(added.themeId);
        CollectionEvent$DelThemeResult deleted = await(CollectionEvent$DelThemeResult.class);
        assertTrue(deleted.success);
        assertEquals(added.themeId, deleted.themeId);
        // The delete result names the album it removed, and StoryService no longer lists any album
        // for me.
        assertTrue(StoryService.get().themesOf(me).isEmpty());
    }

    @Test
    public void refusedChangeReportsTheServersErrorForItsRequest() throws Exception {
        // The album is created directly in StoryService for account 20002, so me is not its owner.
        int bobs = StoryService.get().addTheme("20002", "Bob's", Collections.singletonList("b1"));
        // Null add and remove lists make this a rename only; the returned request id must match
        // the failure result.
        long requestId = collections.modifyTheme(bobs, "Mine now", null, null);
        CollectionEvent$ModifyThemeResult result = await(CollectionEvent$ModifyThemeResult.class);
        assertFalse(result.success);
        assertEquals(requestId, result.requestId);
        // The server's code arrives in errorMessage, and the album keeps its old name, so a
        // refused change leaves the data as it was.
        assertEquals(StoryService.ERR_NOT_FOUND, result.errorMessage.errorCode);
        assertEquals("Bob's", StoryService.get().themeName(bobs));
    }

    @Test
    public void noAlbumsGiveAnEmptySuccessfulList() throws Exception {
        // With no album made, the list request still succeeds, and themeList is empty rather than
        // null.
        collections.fetchThemeList(me);
        CollectionEvent$GetThemeListResult list = await(CollectionEvent$GetThemeListResult.class);
        assertTrue(list.success);
        assertTrue(list.themeList.isEmpty());
    }
}
