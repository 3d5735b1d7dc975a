/*
 * Exercises the Feeds tab of SplashActivity against the in-process Server, StoryService,
 * FriendService and FollowService. Each test seeds accounts, videos and activity feeds on the
 * server, restarts the ActivityFeedsManager singleton, then opens the tab through openFeedsTab,
 * which signs in if needed and waits until loading ends. Replies arrive on other threads, so
 * waitUntil alternates idling the main looper with short sleeps until a condition holds. Rows are
 * bound straight from feedsAdapter: two header rows come first, then the feeds newest first, then
 * a load-more row.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.im.activityfeeds.ActivityFeedsAdapter;
import com.qq.im.activityfeeds.ActivityFeedsList;
import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qim.R;
import com.tencent.qim.standin.FollowService;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * Seconds since the epoch; feed times are set as offsets from it, so a smaller subtraction
     * means a newer feed.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    @Before
    public void seedAccounts() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "secret", "Bob");
        Server.get().addAccount("10003", "secret", "Carol");
        // Feeds point at these videos by id, so each feed's video is added before the feed.
        StoryService.get().addVideo("10001", "vid_a");
        StoryService.get().addVideo("10003", "vid_c");
        // the manager (QIMManager 15) outlives an app: start it afresh for this account
        ActivityFeedsManager manager = ActivityFeedsManager.getInstance();
        // Clearing then re-initialising drops pages and isEnd left by the previous test, which
        // would otherwise change the counts.
        manager.clear();
        manager.init();
    }

    @Test
    public void theFeedTabListsTheAccountsFeedsWithTheirRowTypes() {
        StoryService story = StoryService.get();
        // Times NOW-30, NOW-60 and NOW-90 fix the order: like, then comment, then add-friend.
        story.addActivityFeed("10001", StoryService.FEED_LIKE, Arrays.asList("10002"), "10001", Arrays.asList("vid_a"), null, NOW - 30);
        story.addActivityFeed("10001", StoryService.FEED_COMMENT, Arrays.asList("10003"), "10001", Arrays.asList("vid_a"), "好看", NOW - 60);
        story.addActivityFeed("10001", StoryService.FEED_ADD_FRIEND, Arrays.asList("10002"), "10003", Arrays.asList("vid_c"), null, NOW - 90);

        Feeds feeds = openFeedsTab();

        ActivityFeedsAdapter adapter = feeds.feedsAdapter;
        // search, unread, the three feeds newest first, load-more
        assertEquals(6, adapter.getCount());
        // Collects each position's view type so the whole layout is checked in one comparison.
        int[] types = new int[6];
        for (int i = 0; i < 6; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Search is 5 and unread 0, the like and the comment share type 1, the add-friend feed is
        // 4 and the load-more row is 2.
        assertEquals("[5, 0, 1, 1, 4, 2]", Arrays.toString(types));
        assertEquals(View.VISIBLE, feeds.findViewById(R.id.activity_feeds_list).getVisibility());
        assertEquals(View.GONE, feeds.findViewById(R.id.activity_feeds_empty).getVisibility());
        // Position 2 is the first feed after the search and unread rows.
        View like = adapter.getView(2, null, (ListView) feeds.findViewById(R.id.activity_feeds_list));
        assertEquals("Bob 赞了 Alice 的日迹", ((TextView) like.findViewById(R.id.qim_custom_feed_title)).getText().toString());
        View comment = adapter.getView(3, null, (ListView) feeds.findViewById(R.id.activity_feeds_list));
        assertEquals("说 好看", ((TextView) comment.findViewById(R.id.qim_custom_feed_user_content)).getText().toString());
    }

    @Test
    public void addingTheFriendOfAnAddFriendFeedSendsTheRequestToTheServer() {
        // The only feed, so it binds at position 2.
        StoryService.get().addActivityFeed("10001", StoryService.FEED_ADD_FRIEND, Arrays.asList("10002"), "10003", Arrays.asList("vid_c"), null, NOW - 90);
        Feeds feeds = openFeedsTab();
        View row = feeds.feedsAdapter.getView(2, null, (ListView) feeds.findViewById(R.id.activity_feeds_list));
        View add = row.findViewById(R.id.addfriend);
        assertTrue(add.isEnabled());

        add.performClick();
        // The request goes out asynchronously; the wait polls the server until 10003 lists 10001
        // as an applicant.
        waitUntil(() -> FriendService.get().applicants("10003").contains("10001"));

        // Rebinding into the same convertView shows the new state: the add button is disabled once
        // the request is sent.
        row = feeds.feedsAdapter.getView(2, row, (ListView) feeds.findViewById(R.id.activity_feeds_list));
        assertFalse(row.findViewById(R.id.addfriend).isEnabled());
    }

    @Test
    public void anAccountWithoutFeedsSeesTheEmptyPage() {
        // No feeds were seeded, so the empty page shows and both the list and the loading view are
        // gone.
        Feeds feeds = openFeedsTab();
        assertEquals(View.VISIBLE, feeds.findViewById(R.id.activity_feeds_empty).getVisibility());
        assertEquals(View.GONE, feeds.findViewById(R.id.activity_feeds_list).getVisibility());
        assertEquals(View.GONE, feeds.findViewById(R.id.activity_feeds_loading).getVisibility());
    }

    @Test
    public void aPageTheServerRefusesEndsTheLoadingAndSaysSo() {
        // Signing in before the reset leaves a session whose account the server no longer knows,
        // so its feed request is refused; openFeedsTab then skips signing in because the account
        // is already 10001.
        signIn();
        // a server that does not know the account refuses its feed page
        Server.reset();
        Feeds feeds = openFeedsTab();
        assertEquals(View.GONE, feeds.findViewById(R.id.activity_feeds_loading).getVisibility());
        assertEquals(View.VISIBLE, feeds.findViewById(R.id.activity_feeds_empty).getVisibility());
        // The toast uses a custom view, so its text is read from img_toast_text.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals(feeds.getResources().getString(R.string.open_network_error), toast.getText().toString());
    }

    @Test
    public void theLoadMoreRowFetchesTheNextPageAndThenSaysThereIsNoMore() {
        // 25 feeds at NOW-100 down to NOW-124, more than the first page holds.
        for (int i = 0; i < 25; i++) {
            StoryService.get().addActivityFeed("10001", StoryService.FEED_LIKE, Collections.singletonList("10002"), "10001",
                    Collections.singletonList("vid_a"), null, NOW - 100 - i);
        }
        Feeds feeds = openFeedsTab();
        ActivityFeedsAdapter adapter = feeds.feedsAdapter;
        ListView list = (ListView) feeds.findViewById(R.id.activity_feeds_list);
        // The first page holds 20 feeds plus the search, unread and load-more rows, and isEnd is
        // still false.
        assertEquals(20 + 3, adapter.getCount());
        assertFalse(ActivityFeedsManager.getInstance().isEnd);

        // Binding the load-more row starts the next page; the 5 remaining feeds make 25 + 3 rows.
        adapter.getView(adapter.getCount() - 1, null, list);
        waitUntil(() -> adapter.getCount() == 25 + 3);
        assertTrue(ActivityFeedsManager.getInstance().isEnd);
        // The load-more row is itself the TextView, now saying there is no more.
        TextView more = (TextView) adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals("没有更多了", more.getText().toString());
    }

    @Test
    public void followingTheVerifiedAccountOfAFollowFeedMarksTheRowFollowed() {
        // 10002 must be a verified account before a follow feed about it is added.
        StoryService.get().addVerifiedAccount("10002", 1, "", "v");
        StoryService.get().addActivityFeed("10001", StoryService.FEED_FOLLOW_DAV, Arrays.asList("10003"), "10002", Arrays.asList("vid_c"), null, NOW - 90);
        Feeds feeds = openFeedsTab();
        ListView list = (ListView) feeds.findViewById(R.id.activity_feeds_list);
        View row = feeds.feedsAdapter.getView(2, null, list);

        row.findViewById(R.id.activity_feeds_user_follow).performClick();
        // Following is asynchronous; the manager holding care info for 10002 marks the reply as
        // handled.
        waitUntil(() -> ActivityFeedsManager.getInstance().hasCareInfo("10002"));

        // The follow is checked on the server as well as in the row.
        assertTrue(FollowService.get().following("10001").contains("10002"));
        // After rebinding, the follow button is swapped for the followed mark.
        row = feeds.feedsAdapter.getView(2, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.activity_feeds_user_followed).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.activity_feeds_user_follow).getVisibility());
    }

    /** A new-friend feed's add button opens the quick add dialog: face, name, subtitle and remark filled; sent, the request carries the typed message. */
    @Test
    public void aNewFriendFeedOpensTheQuickAddDialogFilled() {
        // A new-friend feed carries no videos, so an empty list is passed.
        StoryService.get().addActivityFeed("10001", StoryService.FEED_NEW_FRIEND, Arrays.asList("10002"), "10003", Collections.<String>emptyList(), null, NOW - 90);
        Feeds feeds = openFeedsTab();
        View row = feeds.feedsAdapter.getView(2, null, (ListView) feeds.findViewById(R.id.activity_feeds_list));
        row.findViewById(R.id.qim_custom_feed_action_button).performClick();

        // The action button shows a dialog rather than starting an activity, so the latest dialog
        // is taken.
        AddFriendLogicDialogSingleForQQ dialog = (AddFriendLogicDialogSingleForQQ) ShadowDialog.getLatestDialog();
        assertEquals("Bob", ((TextView) dialog.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("Carol", ((TextView) dialog.findViewById(R.id.add_friend_dialog_subtitle)).getText().toString());
        assertEquals("Carol", ((EditText) dialog.findViewById(R.id.add_friend_dialog_remark)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.add_friend_dialog_face)).getDrawable());
        EditText verify = dialog.findViewById(R.id.add_friend_dialog_verify);
        // The verify field starts out prefilled; the test then replaces it so the server check
        // below proves the typed text was sent.
        assertEquals("我是Alice", verify.getText().toString());
        verify.setText("我是Alice, from the feed");
        dialog.findViewById(R.id.add_friend_dialog_confirm).performClick();
        waitUntil(() -> FriendService.get().applicants("10003").contains("10001"));
        // Once the request reaches the server the dialog is dismissed.
        assertFalse(dialog.isShowing());
        assertEquals("我是Alice, from the feed", FriendService.get().applicationMessage("10003", "10001"));
    }

    /** Loaded, the list keeps its search bar just out of sight; a drag brings it back. */
    @Test
    public void theListParksBelowItsSearchBarUntilDragged() {
        StoryService.get().addActivityFeed("10001", StoryService.FEED_LIKE, Arrays.asList("10002"), "10001", Arrays.asList("vid_a"), null, NOW - 30);
        Feeds feeds = openFeedsTab();
        ActivityFeedsList list = (ActivityFeedsList) feeds.findViewById(R.id.activity_feeds_list);
        // After loading, the list is scrolled down by 38 dp, the height that keeps the search bar
        // out of sight.
        assertEquals(ScreenUtil.dip2px(38.0f), list.getScrollY());

        long t = android.os.SystemClock.uptimeMillis();
        // A 200 px downward drag, finished by ACTION_UP, brings the scroll back to 0.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(0, list.getScrollY());
    }

    /**
     * Login completes on the main looper, so it is idled before returning.
     */
    private static void signIn() {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Feeds openFeedsTab() {
        // Logs in only when the runtime has no account or another one, so a test that signed in
        // already keeps its session.
        if (BaseApplicationImpl.getApplication().getRuntime().getAccount() == null
                || !"10001".equals(BaseApplicationImpl.getApplication().getRuntime().getAccount())) {
            signIn();
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tab 2 makes the main fragment's current frame the Feeds frame cast below.
        activity.switchToTab(new Intent().putExtra("main_tab_id", 2));
        Feeds feeds = (Feeds) activity.getMainFragment().getCurrentFrame();
        // Loading ends whether the first page was answered or refused, so both cases return here.
        waitUntil(() -> feeds.findViewById(R.id.activity_feeds_loading).getVisibility() == View.GONE);
        return feeds;
    }

    /**
     * Runs up to 300 rounds of idle, check and 20 ms sleep, about six seconds, because server
     * replies come from other threads.
     */
    private static void waitUntil(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or the sleep become assertion failures, so a test
            // never needs a throws clause.
            throw new AssertionError(e);
        }
        // Reached only when the condition never held within the rounds.
        throw new AssertionError("timed out");
    }
}
