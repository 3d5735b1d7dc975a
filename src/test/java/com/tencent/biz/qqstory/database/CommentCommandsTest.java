/*
 * Drives the comment commands below the UI. Requests are built as protobuf messages and sent with
 * ProtoUtils.sendRequest under StoryService's command names. The reply bytes are captured in
 * answer and parsed back into response messages, and list entries are read through
 * CommentEntry.convertFrom. One test checks that an added reply is listed after an existing
 * comment with its reply target, and that latest_comment_id acts as a cursor past which nothing is
 * left. The other checks that an unknown vid and blank text are refused with different codes.
 */
package com.tencent.biz.qqstory.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetCommentList;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import mqq.app.AppRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments are sent and listed with the story service's comment commands and read back as CommentEntry rows. */
@RunWith(RobolectricTestRunner.class)
public class CommentCommandsTest {

    private AppRuntime app;
    /**
     * Holds the raw body of the last reply, cleared at the start of every send so that a send
     * which gets no callback never leaves the previous reply in place.
     */
    private byte[] answer;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        app = BaseApplicationImpl.getApplication().getRuntime();
        StoryService.get().addVideo("20002", "v1");
    }

    private void send(byte[] body, String cmd) {
        answer = null;
        ProtoUtils.sendRequest(app, new ProtoUtils$TroopProtocolObserver() {
            @Override public void onResult(int code, byte[] data, Bundle extras) {
                answer = data;
            }
        }, body, cmd);
        // The callback is delivered through the main looper, so send returns only after idling it
        // and callers can parse answer right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private qqstory_service$RspAddComment add(String vid, String text, long replyUin) throws Exception {
        qqstory_service$ReqAddComment req = new qqstory_service$ReqAddComment();
        req.vid.set(ByteStringMicro.copyFromUtf8(vid));
        req.content.set(ByteStringMicro.copyFromUtf8(text));
        // The response is expected to carry this fake_id back unchanged (checked below as 77).
        req.fake_id.set(77L);
        req.reply_uid.set(replyUin);
        send(req.toByteArray(), StoryService.CMD_ADD_COMMENT);
        return new qqstory_service$RspAddComment().mergeFrom(answer);
    }

    @Test
    public void sentReplyIsListedAsAReplyEntry() throws Exception {
        // A comment is seeded straight into StoryService so that the reply sent next is the second
        // one listed, at index 1.
        StoryService.get().addComment("20002", "v1", "first!", 0L);
        // Passing the video owner's uin as reply_uid makes the listed entry a reply whose replyUin
        // is that uin.
        qqstory_service$RspAddComment added = add("v1", "thanks", 20002L);
        assertEquals(0, added.result.error_code.get());
        assertEquals(77L, added.fake_id.get());

        qqstory_service$ReqGetCommentList list = new qqstory_service$ReqGetCommentList();
        list.vid.set(ByteStringMicro.copyFromUtf8("v1"));
        send(list.toByteArray(), StoryService.CMD_COMMENT_LIST);
        qqstory_service$RspGetCommentList rsp = new qqstory_service$RspGetCommentList().mergeFrom(answer);
        assertEquals(2, rsp.comment_list.size());
        CommentEntry reply = CommentEntry.convertFrom(rsp.comment_list.get(1));
        assertEquals("thanks", reply.content);
        assertEquals(Long.parseLong(app.getAccount()), reply.authorUin);
        assertTrue(reply.isReply());
        assertEquals(20002L, reply.replyUin);
        assertEquals(added.comment_id.get(), reply.commentId);

        // Asking for comments after the newest one's id gives an empty list, so the cursor
        // excludes the comment it names.
        list.latest_comment_id.set(reply.commentId);
        send(list.toByteArray(), StoryService.CMD_COMMENT_LIST);
        assertEquals(0, new qqstory_service$RspGetCommentList().mergeFrom(answer).comment_list.size());
    }

    @Test
    public void commentOnAnUnknownVideoOrWithoutTextIsRefused() throws Exception {
        assertEquals(StoryService.ERR_NOT_FOUND, add("gone", "hello", 0L).result.error_code.get());
        // Text made only of spaces gets ERR_DENIED, not ERR_NOT_FOUND, because v1 exists. The
        // check below shows neither refused request stored a comment.
        assertEquals(StoryService.ERR_DENIED, add("v1", "  ", 0L).result.error_code.get());
        assertTrue(StoryService.get().commentsOf("v1").isEmpty());
    }
}
