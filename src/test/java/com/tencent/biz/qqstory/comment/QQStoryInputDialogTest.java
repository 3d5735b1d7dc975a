/*
 * Checks that text typed into QQStoryInputDialog and sent through FeedCommentLego is stored by
 * StoryService under the signed-in account. It also checks that the local CommentEntry then takes
 * the server's comment id and status 0, while a comment on a vid StoryService never got ends with
 * status 2. setUp resets Server, adds one account owning v1, and builds a bare Activity for the
 * dialog to attach to.
 */
package com.tencent.biz.qqstory.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.List;

import mqq.app.AppRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QQStoryInputDialogTest {

    private AppRuntime app;
    private Activity activity;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        StoryService.get().addVideo("20002", "v1");
        app = BaseApplicationImpl.getApplication().getRuntime();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void typedCommentIsSentAndKeptByTheServer() {
        FeedCommentLego lego = new FeedCommentLego(app, "feed1", "v1");
        QQStoryInputDialog dialog = new QQStoryInputDialog(activity, lego);
        dialog.show();
        dialog.editText.setText("nice video");
        dialog.sendButton.performClick();
        // The send and its reply run through work queued on the main looper, so it is idled before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        List<StoryService.Comment> held = StoryService.get().commentsOf("v1");
        assertEquals(1, held.size());
        assertEquals("nice video", held.get(0).content);
        assertEquals(app.getAccount(), held.get(0).author);
        // The entry at index 0 is the one the send created, and its commentId must equal the id
        // the server gave.
        CommentEntry sent = lego.comments.get(0);
        assertEquals(0, sent.status);
        assertEquals(held.get(0).id, sent.commentId);
    }

    @Test
    public void commentOnAVideoTheServerLacksIsMarkedFailed() {
        FeedCommentLego lego = new FeedCommentLego(app, "feed1", "gone");
        // postComment returns its entry at once, so the same object is read after the idle to see
        // its final status.
        CommentEntry entry = lego.postComment("hello", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, entry.status);
    }
}
