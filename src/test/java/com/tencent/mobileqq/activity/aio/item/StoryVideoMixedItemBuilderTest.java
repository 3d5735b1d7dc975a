/*
 * Drives the story video reply bubble in Alice's chat with Bob. bobReplies writes an 8-by-8 PNG as
 * a cover and builds a MessageForStoryVideoMixMsg whose element list holds a text record and a
 * picture record pointing at that cover. It sends the message from Bob and returns the bubble of
 * the newest row. The tests check the default label and comment text, that the cover loads, and
 * that a click starts QIMStoryPlayVideoActivity with the vid. They also check how interact types 4
 * and 6 change the comment line, and that releasing the adapter's chat helper clears a pressed
 * cover's colour filter.
 */
package com.tencent.mobileqq.activity.aio.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.story.QIMStoryPlayVideoActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.ChatAdapter1;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForStoryVideoMixMsg;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryVideoMixedItemBuilderTest {

    private SplashActivity activity;

    @Before
    public void openChatWithBob() {
        // Resetting first gives each test the same two accounts.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
        activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Runs what is queued on the main looper. It is called after login, activity setup and each
     * send, so posted work finishes before views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bob replies to Alice's story video: the cover (a picture on disk) and his text. */
    private View bobReplies(int interactType, String text) throws Exception {
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Any image that decodes will do; its content is never checked, only that the cover
            // finishes loading.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MessageForStoryVideoMixMsg reply = new MessageForStoryVideoMixMsg();
        reply.interactType = interactType;
        reply.mVideoVid = "vid_1";
        MessageRecord comment = MessageRecordFactory.createMessageRecord(MessageRecordFactory.MSG_TYPE_TEXT);
        comment.msg = text;
        MessageForPic pic = (MessageForPic) MessageRecordFactory.createMessageRecord(MessageRecordFactory.MSG_TYPE_PIC);
        pic.path = cover.getPath();
        // The bubble's comment text comes from the text element and its cover from the picture
        // element, as the assertions below show.
        reply.msgElemList.add(comment);
        reply.msgElemList.add(pic);
        // prewrite packs msgElemList and the other fields into msgData, which is what gets sent.
        reply.prewrite();
        MessageService.get().send("10002", "10001", MessageRecordFactory.MSG_TYPE_STORY_VIDEO_MIX, "[视频回复]", reply.msgData);
        idle();
        ListView list = activity.findViewById(R.id.chat_list);
        // getCount()-1 picks the newest row, so a second reply in the same test gets its own
        // bubble; a null convertView makes a fresh row.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.chat_item_bubble);
    }

    @Test
    public void aStoryVideoReplyShowsItsBubbleAndTheCoverPlaysTheVideo() throws Exception {
        View bubble = bobReplies(0, "nice video");

        assertEquals("回复了你的视频", ((TextView) bubble.findViewById(R.id.story_mixed_default_text)).getText().toString());
        assertEquals("nice video", ((TextView) bubble.findViewById(R.id.story_mixed_comment)).getText().toString());
        ChatThumbView thumb = bubble.findViewById(R.id.story_mixed_thumb);
        URLDrawable cover = (URLDrawable) thumb.getDrawable();
        // Polls at most 200 times with 10 ms between tries, idling the looper so load callbacks
        // posted there run before the status is read.
        for (int i = 0; i < 200 && cover.getStatus() != URLDrawable.SUCCESSED; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(URLDrawable.SUCCESSED, cover.getStatus());

        thumb.performClick();

        // Robolectric records the intent of the started activity rather than launching it, so the
        // target class and extras can be inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QIMStoryPlayVideoActivity.class.getName(), started.getComponent().getClassName());
        // The vid is only looked for in the extras' string form, so the key it travels under does
        // not matter.
        assertTrue(started.getExtras().toString().contains("vid_1"));
    }

    @Test
    public void aScoreThatIsNoNumberKeepsItsPlaceholderAndTypeSixHidesTheText() throws Exception {
        View scored = bobReplies(4, "great");
        // With type 4 the line shows a score label, and because "great" is not a number the
        // placeholder A stays while the text itself is not shown.
        assertEquals(" 评分 : A", ((TextView) scored.findViewById(R.id.story_mixed_comment)).getText().toString());

        View hidden = bobReplies(6, "secret");
        // Type 6 must make the comment view GONE, not merely empty.
        assertEquals(View.GONE, hidden.findViewById(R.id.story_mixed_comment).getVisibility());
    }

    @Test
    public void aPressedCoverIsDrawnUnpressedAgainWhenTheChatReleasesIt() throws Exception {
        bobReplies(0, "nice video");
        ListView list = activity.findViewById(R.id.chat_list);
        // Takes the last child the list has laid out, which is the row it actually shows, rather
        // than building a new one with getView.
        ChatThumbView thumb = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.story_mixed_thumb);
        URLDrawable cover = (URLDrawable) thumb.getDrawable();
        for (int i = 0; i < 200 && cover.getStatus() != URLDrawable.SUCCESSED; i++) {
            Thread.sleep(10);
            idle();
        }
        // A lone ACTION_DOWN at (1,1), with no UP or CANCEL following, leaves the thumb pressed,
        // and the pressed cover gets a colour filter.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(cover.getCurrDrawable().getColorFilter());

        ((ChatAdapter1) list.getAdapter()).releaseChatHelper();

        // The filter must be gone even though no UP or CANCEL was ever dispatched to the thumb.
        assertNull(cover.getCurrDrawable().getColorFilter());
    }
}
