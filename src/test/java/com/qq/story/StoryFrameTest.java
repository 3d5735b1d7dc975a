/*
 * Drives the story tab of the main screen under Robolectric against the Server seeded in setUp,
 * where account 10001 is logged in. Each test adds friendships and videos, opens the tab by
 * clicking its labelled button, then polls the frame's pager and current player until the
 * asynchronous loads settle. The tests cover paging between friends' feeds, pausing the feed left
 * behind, the side drawer opened by an edge drag, the loading cover when there is nothing to play,
 * and the end guide shown when dragging past the last page.
 */
package com.qq.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.view.widget.DovStoryLoadingView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryFrameTest {

    @Before
    public void setUp() {
        // The reset comes before any account is added, so every test starts from a fresh Server.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Idling runs whatever the login posted to the main looper before any test opens a screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delegates to QIMStoryPlayVideoActivityTest.await. Every caller asserts the boolean it
     * returns.
     */
    private static boolean await(Callable<Boolean> done) throws Exception {
        return QIMStoryPlayVideoActivityTest.await(done);
    }

    /** Opens the main screen and taps the story tab. */
    private static StoryFrame openStoryTab() {
        // setup() takes the activity through create, start and resume, so the main fragment and
        // its tab bar exist before the lookup.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.ui_main_tabs);
        String title = activity.getString(R.string.ui_tab_story);
        // Tabs are matched by their label rather than by position. Every child must be a TextView,
        // or the cast fails.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // If no tab matched the label, the current frame is some other frame and the cast below
        // throws.
        MainFragment main = activity.getMainFragment();
        return (StoryFrame) main.getCurrentFrame();
    }

    /**
     * Sends a swipe to the right. It goes down at x=5 near the left edge, moves to x=300 on the
     * same row 50 ms later, and lifts 10 ms after that. The start at the edge is what the drawer
     * needs.
     */
    private static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300, 300, 0));
    }

    @Test
    public void theStoryTabPagesThroughFriendsStoriesAndPlaysTheShownOne() throws Exception {
        FriendService.get().makeFriends("10001", "20002");
        FriendService.get().makeFriends("10001", "20003");
        // With times 2000 and 1000, 20002 has two videos, and the assertions below expect b1, the
        // larger time, at index 0.
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1:9/b1.mp4", "", 2000L);
        StoryService.get().addVideo("20002", "b2", "http://127.0.0.1:9/b2.mp4", "", 1000L);
        StoryService.get().addVideo("20003", "c1", "http://127.0.0.1:9/c1.mp4", "", 3000L);

        StoryFrame frame = openStoryTab();
        // Waits for two pages, one for each friend with videos, and for the shown page's player to
        // hold a non-empty list.
        assertTrue(await(() -> frame.pagerAdapter != null && frame.pagerAdapter.getCount() == 2
            && frame.getCurrentPlayer() != null && frame.getCurrentPlayer().adapter.getCount() > 0));
        NewStoryVideoPlayer first = frame.getCurrentPlayer();
        assertEquals("Bob", first.operationLayer.ownerView.getText().toString());
        assertEquals(2, first.adapter.getCount());
        assertTrue(await(() -> first.getPlayingIndex() == 0));
        assertEquals("b1", frame.getCurrentVid());
        // holderMap is keyed by position. Page 0 is expected to carry its own nick and to hide the
        // close button in this tab.
        View page = ((com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder) first.adapter.holderMap.get(0)).itemView;
        assertEquals("Bob", ((TextView) page.findViewById(R.id.story_player_nick)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.story_player_close).getVisibility());

        // The wait below needs a different player object, so the second page's player must be its
        // own instance.
        frame.viewPager.setCurrentItem(1);
        assertTrue(await(() -> frame.getCurrentPlayer() != first && frame.getCurrentPlayer().getPlayingIndex() == 0));
        assertEquals("Carol", frame.getCurrentPlayer().operationLayer.ownerView.getText().toString());
        assertEquals("c1", ((StoryVideoItem) frame.getCurrentPlayer().adapter.storyVideoItemList.get(0)).mVid);
        // The first friend's player is expected to be paused once its page is left.
        assertTrue(first.paused);

        // a drag from the left edge opens the side drawer; it lists both feeds, a tap on the first goes back to it
        drag(frame.drawerFrame);
        assertTrue(frame.drawerFrame.isDrawerOpened());
        assertEquals(3, frame.feedQuickController.listView.getCount());   // two feeds and the footer
        // The parent and view are passed as null, so the controller must use only the position.
        frame.feedQuickController.onItemClick(null, null, 0, 0);
        assertEquals(0, frame.viewPager.getCurrentItem());
    }

    @Test
    public void withNoStoriesTheTabShowsTheLoadingCoverAndKeepsTheDrawerShut() throws Exception {
        StoryFrame frame = openStoryTab();
        // The loading view is expected as the last child of rootLayout, which draws it above
        // everything else; the wait polls until it appears.
        assertTrue(await(() -> frame.rootLayout.getChildAt(frame.rootLayout.getChildCount() - 1) instanceof DovStoryLoadingView));
        View cover = frame.rootLayout.getChildAt(frame.rootLayout.getChildCount() - 1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The pager adapter exists even when empty, with no pages.
        assertEquals(0, frame.pagerAdapter.getCount());
        // a drag from the left edge does not open the drawer while there is nothing to list
        drag(frame.drawerFrame);
        assertFalse(frame.drawerFrame.isDrawerOpened());
    }

    @Test
    public void aDragPastTheLastStoryShowsTheEndGuideInsteadOfRefreshing() throws Exception {
        FriendService.get().makeFriends("10001", "20002");
        FriendService.get().makeFriends("10001", "20003");
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1:9/b1.mp4", "", 2000L);
        StoryService.get().addVideo("20003", "c1", "http://127.0.0.1:9/c1.mp4", "", 3000L);
        StoryFrame frame = openStoryTab();
        assertTrue(await(() -> frame.pagerAdapter != null && frame.pagerAdapter.getCount() == 2));

        frame.viewPager.setCurrentItem(1);
        // The listener methods are called directly to reproduce a drag: state DRAGGING, then a
        // scroll report at position 1, the last of two pages, with zero offset.
        frame.onPageScrollStateChanged(android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING);
        frame.onPageScrolled(1, 0, 0);

        View guide = frame.rootLayout.findViewById(R.id.kyt);
        assertNotNull(guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // No load may be running, which tells the guide apart from a refresh.
        assertFalse(StoryFrame.getPresenter(frame).isLoading());
    }
}
