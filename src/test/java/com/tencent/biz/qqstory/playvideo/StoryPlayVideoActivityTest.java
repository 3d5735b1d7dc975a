/*
 * Opens StoryPlayVideoActivity for account 20002 through Robolectric, with two videos and one
 * comment seeded on the server, and then drives the player pages, the barrage, the comment dialog
 * and the like button. Data arrives through asynchronous requests, so await repeatedly idles the
 * main looper and checks a condition. page reads the view holder the adapter keeps for a position.
 * The checks cover what reaches the server, what the views show, and a comment that fails after
 * the server forgets its video.
 */
package com.tencent.biz.qqstory.playvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.NickNameManager$NickNameUpdateEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playvideo.viewpager.StoryPlayVideoDialog;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.apollo.barrage.BarrageView;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;
import com.tribe.async.dispatch.Dispatchers;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StoryPlayVideoActivityTest {

    /**
     * The current account, used to check comment authors and likers.
     */
    private String me;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        StoryService.get().addVideo("20002", "v1", "http://127.0.0.1:9/v1.mp4", "", 2000L);
        // The tests expect v1, the one added with 2000, at position 0 and v2 second.
        StoryService.get().addVideo("20002", "v2", "http://127.0.0.1:9/v2.mp4", "", 1000L);
        StoryService.get().addComment("20002", "v1", "Nice!", 0);
        // Gives ShadowMediaPlayer media info for v1's source, 5000 ms long with no preparation
        // delay, so that the video can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/v1.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /**
     * Up to 300 rounds of idling and checking, with 10 ms sleeps between them; returns false
     * instead of throwing so callers assert on it.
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

    private StoryPlayVideoActivity open(String uid) {
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), StoryPlayVideoActivity.class);
        intent.putExtra("extra_uid", uid);
        ActivityController<StoryPlayVideoActivity> controller = Robolectric.buildActivity(StoryPlayVideoActivity.class, intent);
        // setup runs the activity through create, start and resume, so the adapter starts loading.
        return controller.setup().get();
    }

    /**
     * null until the adapter has bound that position.
     */
    private static VideoPlayerPagerAdapter$VideoViewHolder page(StoryPlayVideoActivity activity, int position) {
        return (VideoPlayerPagerAdapter$VideoViewHolder) activity.adapter.holderMap.get(position);
    }

    @Test
    public void playsTheAccountsVideosAndAWrittenCommentReachesTheServer() throws Exception {
        StoryPlayVideoActivity activity = open("20002");
        assertTrue(await(() -> activity.adapter.getCount() == 2 && page(activity, 0) != null));
        assertEquals("v1", ((StoryVideoItem) activity.adapter.storyVideoItemList.get(0)).mVid);
        // The count view shows the single seeded comment.
        assertEquals("1", ((TextView) page(activity, 0).viewMap.get(R.id.story_player_comment_count)).getText().toString());
        assertTrue(await(() -> page(activity, 0).videoView.isPlaying()));

        // Bob's comment runs over the video as a barrage; a tap on it opens the comment dialog
        BarrageView barrage = (BarrageView) page(activity, 0).viewMap.get(R.id.story_player_barrage);
        assertTrue(await(() -> barrage.adapter.items.size() == 1));
        assertEquals("Bob：Nice!", ((CommentEntry) barrage.adapter.items.get(0)).getText());
        barrage.performItemClick(null, 1, 1);
        StoryPlayVideoDialog dialog = (StoryPlayVideoDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(await(() -> dialog.commentListView.commentAdapter.getCount() == 1));

        dialog.commentListView.inputView.setText("Great video");
        dialog.commentListView.sendButton.performClick();

        // The sent comment becomes v1's second on the server, authored by the current account with
        // the typed text.
        assertTrue(await(() -> StoryService.get().commentsOf("v1").size() == 2));
        StoryService.Comment sent = StoryService.get().commentsOf("v1").get(1);
        assertEquals(me, sent.author);
        assertEquals("Great video", sent.content);
        CommentEntry shown = (CommentEntry) dialog.commentListView.commentAdapter.getItem(1);
        // The shown entry takes the server's id once its status reaches 0.
        assertTrue(await(() -> shown.status == 0));
        assertEquals(sent.id, shown.commentId);
    }

    @Test
    public void aTapOnLikeIsKeptByTheServerAndCounted() throws Exception {
        StoryPlayVideoActivity activity = open("20002");
        assertTrue(await(() -> activity.adapter.getCount() == 2 && page(activity, 0) != null));

        ((android.view.View) page(activity, 0).viewMap.get(R.id.story_player_like)).performClick();

        assertTrue(await(() -> StoryService.get().likers("v1").contains(me)));
        TextView count = (TextView) page(activity, 0).viewMap.get(R.id.story_player_like_count);
        assertEquals("1", count.getText().toString());

        // a nickname of the liker redraws the like view
        count.setText("");
        Dispatchers.get().dispatch(new NickNameManager$NickNameUpdateEvent(java.util.Collections.singletonMap(me, "Me")));
        assertTrue(await(() -> "1".equals(count.getText().toString())));
    }

    @Test
    public void aVerifiedAccountsCommentRunsOnceItsUserArrives() throws Exception {
        Server.get().addAccount("20003", "pw", "Dan");
        StoryService.get().addVerifiedAccount("20003", 1, "", "");
        StoryService.get().addComment("20003", "v1", "Hello", 0);
        StoryPlayVideoActivity activity = open("20002");
        assertTrue(await(() -> activity.adapter.getCount() == 2 && page(activity, 0) != null));
        BarrageView barrage = (BarrageView) page(activity, 0).viewMap.get(R.id.story_player_barrage);
        // The barrage waits for both comments, and the verified account's comment is second and
        // carries the user's name.
        assertTrue(await(() -> barrage.adapter.items.size() == 2));
        assertEquals("Dan：Hello", ((CommentEntry) barrage.adapter.items.get(1)).getText());
    }

    @Test
    public void aCommentOnAVideoTheServerNoLongerHasIsMarkedFailed() throws Exception {
        StoryPlayVideoActivity activity = open("20002");
        // Passes once page 1 is bound, or once both videos are loaded with page 0 bound; page 0 is
        // read next.
        assertTrue(await(() -> page(activity, 1) != null || (activity.adapter.getCount() == 2 && page(activity, 0) != null)));
        BarrageView barrage = (BarrageView) page(activity, 0).viewMap.get(R.id.story_player_barrage);
        assertTrue(await(() -> barrage.adapter.items.size() == 1));
        barrage.performItemClick(null, 1, 1);
        StoryPlayVideoDialog dialog = (StoryPlayVideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(await(() -> dialog.commentListView.commentAdapter.getCount() == 1));

        Server.reset();   // the story service forgets the video
        dialog.commentListView.inputView.setText("Still there?");
        dialog.commentListView.sendButton.performClick();

        // The new comment is item 1 in the adapter; its status turns to 2, and the video's count
        // stays at the seeded 1.
        CommentEntry shown = (CommentEntry) dialog.commentListView.commentAdapter.getItem(1);
        assertTrue(await(() -> shown.status == 2));
        assertEquals(1, ((StoryVideoItem) activity.adapter.storyVideoItemList.get(0)).mCommentCount);
    }
}
