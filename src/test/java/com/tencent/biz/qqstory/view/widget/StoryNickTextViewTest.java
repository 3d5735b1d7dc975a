/*
 * Tests that story text views fill in user nicks once GetUserInfoHandler fetches the users from
 * the server. A view bound to a uid shows the default nick at first. A requestUserInfo call,
 * followed by idling the main looper, delivers the fetched user. The view then redraws with the
 * nick the server holds for that uid.
 */
package com.tencent.biz.qqstory.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.item.QQUserUIItem$UserID;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.qim.standin.Server;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryNickTextViewTest {

    @Before
    public void setUp() {
        // Each test starts from a reset server holding two accounts, whose nicks the views are
        // expected to show.
        Server.reset();
        Server.get().addAccount("20003", "pw", "Carol");
        Server.get().addAccount("20004", "pw", "Dave");
    }

    @Test
    public void showsTheNickOnceTheUserIsFetched() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoryNickTextView nick = new StoryNickTextView(activity);
        activity.setContentView(nick);
        nick.setUid("20003");
        // Before any fetch the view has no user data for the uid, so it shows
        // PlayModeUtils.DEFAULT_NICK.
        assertEquals(PlayModeUtils.DEFAULT_NICK, nick.getText().toString());

        new GetUserInfoHandler().requestUserInfo(1, Collections.singletonList(new QQUserUIItem$UserID("", "20003")));
        // Idling delivers the fetched user to the main thread, where the view updates its text.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Carol", nick.getText().toString());
    }

    @Test
    public void replyLineNamesBothUsersOnceFetched() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoryCommentTextView line = new StoryCommentTextView(activity);
        activity.setContentView(line);
        CommentEntry reply = new CommentEntry();
        reply.commentId = 7;
        reply.feedId = "feed1";
        reply.content = "hi";
        reply.authorUnionId = "20003";
        reply.replierUnionId = "20004";
        // The author and replier are both set, so the line is drawn in reply form and names two
        // users.
        reply.replyUin = 20004L;
        // The click callback does nothing; the test reads only the text.
        line.setCommentEntry(reply, unionId -> { });

        new GetUserInfoHandler().requestUserInfo(1, Arrays.asList(new QQUserUIItem$UserID("", "20003"), new QQUserUIItem$UserID("", "20004")));
        shadowOf(Looper.getMainLooper()).idle();

        // Expected form is author nick, the reply word, replier nick, a colon and the content,
        // once both users are fetched in one request.
        assertEquals("Carol \u56de\u590d Dave: hi", line.getText().toString());
    }
}
