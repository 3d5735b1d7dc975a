/*
 * Tests the story player activity opened three ways: from a feed row with an owner and a video,
 * from a chat message with only a vid, and from a list of picked videos. setUp seeds StoryService
 * with three of 20002's videos at times 3000, 2000 and 1000, and adds 20003 with no videos. Each
 * path starts from a plain host activity and builds the player from the intent it started. await
 * then polls the adapter's videoList and viewHolders, which fill in after the videos load and the
 * pager creates its pages.
 */
package com.qq.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QIMStoryPlayVideoActivityTest {

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        BaseApplicationImpl.getApplication().getRuntime();
        // With v1 newest, v2 next and v3 oldest, the owner's list puts v2 at index 1.
        StoryService.get().addVideo("20002", "v1", "http://127.0.0.1:9/v1.mp4", "", 3000L);
        StoryService.get().addVideo("20002", "v2", "http://127.0.0.1:9/v2.mp4", "", 2000L);
        StoryService.get().addVideo("20002", "v3", "http://127.0.0.1:9/v3.mp4", "", 1000L);
    }

    /**
     * Checks up to 300 times with 10 ms sleeps, idling first. It returns false on timeout so the
     * caller's assertTrue fails.
     */
    static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Opens the player the way a feed row does and returns it. */
    private QIMStoryPlayVideoActivity launchFromFeed(String owner, String vid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The owner fills both owner arguments and vid picks the starting video; the remaining
        // arguments are fixed for every feed launch.
        QIMStoryPlayVideoActivity.launch(host, owner, owner, "feed1", 1, vid, 1, true, 4004, 0, null, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QIMStoryPlayVideoActivity.class, started).setup().get();
    }

    @Test
    public void aFeedVideoOpensThePlayerOnItAmongTheOwnersVideos() throws Exception {
        QIMStoryPlayVideoActivity activity = launchFromFeed("20002", "v2");

        // Waits until all three videos are loaded and the page at index 1 exists, since the page's
        // views are read below.
        assertTrue(await(() -> activity.adapter.videoList.size() == 3 && activity.adapter.viewHolders.get(1) != null));
        // The pager opens on v2's position among the owner's videos and plays it there.
        assertEquals(1, activity.player.pager.getCurrentItem());
        assertEquals("v2", ((StoryVideoItem) activity.adapter.videoList.get(1)).mVid);
        VideoPlayerPagerAdapter$VideoViewHolder page = (VideoPlayerPagerAdapter$VideoViewHolder) activity.adapter.viewHolders.get(1);
        assertEquals(1, activity.player.getPlayingIndex());
        assertEquals(View.GONE, activity.player.getLoadingView().getVisibility());
        // the owner's info is asked for and his nick shows once it comes
        assertTrue(await(() -> "Bob".equals(((android.widget.TextView) page.itemView.findViewById(com.tencent.qim.R.id.story_player_nick)).getText().toString())));
    }

    @Test
    public void anAccountWithoutVideosShowsTheEmptyTip() throws Exception {
        // 20003 has no videos, and a null vid opens the owner's list with no starting video.
        QIMStoryPlayVideoActivity activity = launchFromFeed("20003", null);

        assertTrue(await(() -> activity.player.getPlayerStatus().tipsView.getVisibility() == View.VISIBLE));
        assertEquals(0, activity.adapter.getCount());
        // The empty tip shows its own text while the adapter has nothing to page.
        assertEquals("暂无视频", activity.player.getPlayerStatus().tipsView.getText().toString());
    }

    /** Opens the player the way a chat's story video message does and returns it. */
    private QIMStoryPlayVideoActivity startFromChat(String vid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes only a vid, which opens the player on that one video instead of the owner's
        // list.
        QIMStoryPlayVideoActivity.start(host, vid, null, true, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QIMStoryPlayVideoActivity.class, started).setup().get();
    }

    @Test
    public void aChatVideoPlaysAloneInTheSingleVidMode() throws Exception {
        QIMStoryPlayVideoActivity activity = startFromChat("v2");

        // Only v2 is loaded, not 20002's other videos, and its page is at index 0.
        assertTrue(await(() -> activity.adapter.videoList.size() == 1 && activity.adapter.viewHolders.get(0) != null));
        assertEquals("v2", ((StoryVideoItem) activity.adapter.videoList.get(0)).mVid);
        assertEquals(View.GONE, activity.player.getLoadingView().getVisibility());
    }

    @Test
    public void aChatVideoTheServiceNoLongerHasShowsTheEmptyTip() throws Exception {
        // A vid the StoryService never had gives the empty tip and an adapter with no pages.
        QIMStoryPlayVideoActivity activity = startFromChat("gone");

        assertTrue(await(() -> activity.player.getPlayerStatus().tipsView.getVisibility() == View.VISIBLE));
        assertEquals(0, activity.adapter.getCount());
    }

    /** A picked collection's videos, as PickedVideoLayout opens them, play in the collection's order. */
    @Test
    public void aPickedCollectionPlaysItsVideosInItsOrder() throws Exception {
        // Items are built by hand in the order v3, v1, the reverse of their time order, so keeping
        // the given order can be told apart from sorting.
        java.util.ArrayList<StoryVideoItem> picked = new java.util.ArrayList<StoryVideoItem>();
        for (String vid : new String[] { "v3", "v1" }) {
            StoryVideoItem item = new StoryVideoItem();
            item.mVid = vid;
            item.mOwnerUid = "20002";
            item.mVideoUrl = "http://127.0.0.1:9/" + vid + ".mp4";
            picked.add(item);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QIMStoryPlayVideoActivity.launch(host, picked, null, null, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        QIMStoryPlayVideoActivity activity = Robolectric.buildActivity(QIMStoryPlayVideoActivity.class, started).setup().get();

        // The player keeps the collection's order and starts playing at index 0.
        assertTrue(await(() -> activity.adapter.videoList.size() == 2 && activity.adapter.viewHolders.get(0) != null));
        assertEquals("v3", ((StoryVideoItem) activity.adapter.videoList.get(0)).mVid);
        assertEquals("v1", ((StoryVideoItem) activity.adapter.videoList.get(1)).mVid);
        assertEquals(0, activity.player.getPlayingIndex());
    }
}
