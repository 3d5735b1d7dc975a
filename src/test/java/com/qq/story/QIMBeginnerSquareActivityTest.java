/*
 * Tests the beginner square activity. Each test resets the Server, adds two accounts and logs in
 * as 10001, then seeds StoryService with videos where it needs them. The square is opened through
 * launch from a plain host activity. Its player reads the world feed through a
 * QIMBeginnerSquarePlayMode, whose pager adapter holds the loaded videos. await polls that state,
 * idling the main looper before each check. The last test opens nothing and follows a PushService
 * push to the notification it posts.
 */
package com.qq.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qq.story.playmode.QIMBeginnerSquarePlayMode;
import com.qq.story.view.VideoPlayerOutViewController;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.common.app.BaseApplicationImpl;
import mqq.manager.AccountManager;
import com.tencent.qim.R;
import com.tencent.qim.standin.PushService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QIMBeginnerSquareActivityTest {

    @Before
    public void signIn() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks up to 300 times with 10 ms sleeps, idling first each round. It returns false on
     * timeout, so the caller's assertTrue fails instead of the test hanging.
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

    /** Opens the square as the feed's entry row and the banner do, and starts its player. */
    private QIMBeginnerSquareActivity openSquare() {
        // A plain Activity serves as the host, and the intent launch starts from it is then built
        // into the square.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QIMBeginnerSquareActivity.launch(host, false, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        QIMBeginnerSquareActivity square = Robolectric.buildActivity(QIMBeginnerSquareActivity.class, started).setup().get();
        // Advancing the looper clock by a second runs posts the square delays while it starts its
        // player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return square;
    }

    private static QIMBeginnerSquarePlayMode mode(QIMBeginnerSquareActivity square) {
        // The cast fails if the square's player holds some other play mode.
        return (QIMBeginnerSquarePlayMode) QIMBeginnerSquareActivity.getVideoPlayer(square).playMode;
    }

    @Test
    public void theSquarePagesThroughTheWorldFeedNewestFirst() throws Exception {
        // Twenty-five videos with alternating owners and times 1000 to 1024, so w24 is the newest
        // and w0 the oldest.
        for (int i = 0; i < 25; i++) {
            StoryService.get().addVideo(i % 2 == 0 ? "10002" : "10001", "w" + i, "http://127.0.0.1:9/w" + i + ".mp4", "", 1000L + i);
        }
        QIMBeginnerSquareActivity square = openSquare();
        NewStoryVideoPlayer player = QIMBeginnerSquareActivity.getVideoPlayer(square);

        // The first page holds 20 of the 25, newest first, so index 0 is w24 and the overlay shows
        // it too.
        assertTrue(await(() -> mode(square).pagerAdapter.videoList.size() == 20));
        assertEquals("w24", ((StoryVideoItem) mode(square).pagerAdapter.videoList.get(0)).mVid);
        VideoPlayerOutViewController overlay = player.getOutViewController();
        assertEquals("w24", overlay.mCurrentVideo.mVid);
        assertEquals(View.GONE, overlay.operationBar.commentButton.getVisibility());
        assertEquals(View.GONE, overlay.moreButton.getVisibility());

        // Moving to index 17 of the first 20 is expected to bring in the remaining 5, with the
        // oldest, w0, last at index 24.
        player.setCurrentItem(17, false);
        assertTrue(await(() -> mode(square).pagerAdapter.videoList.size() == 25));
        assertEquals("w0", ((StoryVideoItem) mode(square).pagerAdapter.videoList.get(24)).mVid);
    }

    @Test
    public void anEmptyWorldFeedShowsTheRetryTip() throws Exception {
        QIMBeginnerSquareActivity square = openSquare();
        NewStoryVideoPlayer player = QIMBeginnerSquareActivity.getVideoPlayer(square);

        // An empty feed shows the tips view with tipsType 1, hides the loading view and leaves the
        // list empty.
        assertTrue(await(() -> player.getPlayerStatus().tipsView.getVisibility() == View.VISIBLE));
        assertEquals(1, player.getPlayerStatus().tipsView.tipsType);
        assertEquals(View.GONE, player.getLoadingView().getVisibility());
        assertEquals(0, mode(square).pagerAdapter.videoList.size());
    }

    @Test
    public void aCommentWrittenInThePopupReachesTheStoryService() throws Exception {
        // One video from Bob, so the overlay's current video is c1.
        StoryService.get().addVideo("10002", "c1", "http://127.0.0.1:9/c1.mp4", "", 1000L);
        QIMBeginnerSquareActivity square = openSquare();
        assertTrue(await(() -> mode(square).pagerAdapter.videoList.size() == 1));
        VideoPlayerOutViewController overlay = QIMBeginnerSquareActivity.getVideoPlayer(square).getOutViewController();

        overlay.operationBar.commentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        // the window gains focus (Robolectric's windows do not get it themselves): the popup binds the video
        popup.onWindowFocusChanged(true);
        ((EditText) popup.findViewById(R.id.story_comment_input)).setText("nice one");
        // The comment reaches StoryService only after the send has been handled, hence the await.
        popup.findViewById(R.id.story_comment_send).performClick();

        assertTrue(await(() -> StoryService.get().commentsOf("c1").size() == 1));
        assertEquals("nice one", StoryService.get().commentsOf("c1").get(0).content);
    }

    @Test
    public void aSquarePushShowsANotificationThatOpensTheSquare() throws Exception {
        // A push addressed to the logged-in account. The 7 comes back as the string
        // ext_push_reason in the notification's intent.
        PushService.get().notify("10001", 300, 7, "发现", "来看看大家的小视频", null, 0L);
        NotificationManager manager = (NotificationManager) BaseApplicationImpl.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification is looked up by tag DOVPushManager and id 3003, under which the push is
        // shown.
        assertTrue(await(() -> shadowOf(manager).getNotification("DOVPushManager", 3003) != null));
        Notification notification = shadowOf(manager).getNotification("DOVPushManager", 3003);
        // The saved intent of the content PendingIntent shows the notification opens the square,
        // marked as coming from a push.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(QIMBeginnerSquareActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("ext_is_push", false));
        assertEquals("7", intent.getStringExtra("ext_push_reason"));
    }
}
