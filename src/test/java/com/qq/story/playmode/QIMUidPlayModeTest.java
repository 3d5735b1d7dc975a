/*
 * Opens QIMStoryPlayVideoActivity the way a friend card does and checks that it pages the friend's
 * videos in uid mode. setUp resets the Server, clears the QIMManager singleton field and seeds one
 * friend with two videos. openCard waits for BestFriendManager to list that friend's card, starts
 * the player from a plain host activity, and builds the player from the intent that start
 * recorded.
 */
package com.qq.story.playmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.im.capture.QIMManager;
import com.qq.story.QIMStoryPlayVideoActivity;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A friend card opens the player in the uid mode, which pages the user's videos. */
@RunWith(RobolectricTestRunner.class)
public class QIMUidPlayModeTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        // a new process: the capture-side managers are made again for this run's account
        java.lang.reflect.Field registry = QIMManager.class.getDeclaredField("sInstance");
        // sInstance is private, so it is made accessible first; the null receiver works because
        // the field is static.
        registry.setAccessible(true);
        registry.set(null, null);
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        FriendService.get().makeFriends(me, "20002");
        // v1 is one second older than v2, and the test expects v2 first.
        StoryService.get().addVideo("20002", "v1", "http://127.0.0.1:9/v1.mp4", "", System.currentTimeMillis() - 2000L);
        StoryService.get().addVideo("20002", "v2", "http://127.0.0.1:9/v2.mp4", "", System.currentTimeMillis() - 1000L);
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms after each failed check,
     * about three seconds in all, which leaves background threads time to post their results.
     */
    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Opens the player the way a friend card does, with the card's user once the cards have come. */
    private QIMStoryPlayVideoActivity openCard(String uid) throws Exception {
        BestFriendManager manager = (BestFriendManager) QIMManager.getInstance().getManager(22);
        assertTrue(await(() -> manager.findFriendCard(uid) != null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the start is only recorded on the host; getNextStartedActivity returns
        // that intent, so the player is built with exactly what startPlay put in it.
        QIMStoryPlayVideoActivity.startPlay(host, manager.findFriendCard(uid).userItem, 1, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QIMStoryPlayVideoActivity.class, started).setup().get();
    }

    @Test
    public void aFriendCardPlaysTheUsersVideos() throws Exception {
        QIMStoryPlayVideoActivity activity = openCard("20002");
        assertTrue(activity.playMode instanceof QIMUidPlayMode);
        // The list is loaded asynchronously, so the test waits for both videos before checking
        // their order.
        assertTrue(await(() -> activity.adapter.videoList.size() == 2));
        assertEquals("v2", ((StoryVideoItem) activity.adapter.videoList.get(0)).mVid);
    }
}
