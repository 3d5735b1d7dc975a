/*
 * Hand-builds a DovQA$RspGetResult, serialises it and passes the bytes to
 * LightQAReqGetDetail.decodeResponse, then checks the decoded LightQARspGetDetail field by field.
 * The answer helper fills one AnswerInfo, and the list holds a friend and a non-friend to show
 * which text each one gets as its description.
 */
package com.qq.story.interaction;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.qq.im.lightqa.LQAAnswer;
import com.tencent.biz.qqstory.network.pb.DovQA$AnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetResult;
import com.tencent.mobileqq.pb.ByteStringMicro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightQARspGetDetailTest {

    /**
     * Each answer gets both a remark and a rcmd_word tagged with its uid, so the decoded
     * description shows which of the two was picked; each qa string adds one qa_list entry.
     */
    private static DovQA$AnswerInfo answer(long uid, boolean friend, String cover, String... qa) {
        DovQA$AnswerInfo info = new DovQA$AnswerInfo();
        info.user_info.uid.set(uid);
        info.user_info.is_friend.set(friend ? 1 : 0);
        info.user_info.rcmd_word.set(ByteStringMicro.copyFromUtf8("word" + uid));
        info.user_info.remark.set(ByteStringMicro.copyFromUtf8("remark" + uid));
        info.cover.set(ByteStringMicro.copyFromUtf8(cover));
        for (String s : qa) {
            info.qa_list.add(ByteStringMicro.copyFromUtf8(s));
        }
        return info;
    }

    @Test
    public void aPageOfAnswersComesThroughTheWireWithEachUsersOwnDescription() {
        DovQA$RspGetResult rsp = new DovQA$RspGetResult();
        rsp.result.error_code.set(0);
        rsp.question_id.set(7);
        rsp.is_end.set(1);
        rsp.next.set(2);
        rsp.answer_list.add(answer(11L, true, "c1", "A", "B"));
        rsp.answer_list.add(answer(12L, false, "c2", "B"));

        Bundle b = new Bundle();
        // The request's bundle names the same question id, 7, as the response.
        b.putInt("param_question_id", 7);
        LightQARspGetDetail detail = (LightQARspGetDetail) new LightQAReqGetDetail(b).decodeResponse(rsp.toByteArray());

        assertEquals(7, detail.questionId);
        assertEquals(1, detail.isEnd);
        assertEquals(2, detail.next);
        assertEquals(2, detail.answers.size());
        LQAAnswer friend = (LQAAnswer) detail.answers.get(0);
        LQAAnswer other = (LQAAnswer) detail.answers.get(1);
        assertEquals(11L, friend.mUid);
        // Uid 11 is a friend and gets its remark; uid 12 below is not and gets its rcmd_word. Each
        // answer is followed by ';', so A and B become "A;B;".
        assertEquals("remark11", friend.mDesc);
        assertEquals("A;B;", friend.mAnswers);
        assertEquals("c1", friend.mCoverUrl);
        assertEquals("word12", other.mDesc);
        assertEquals("B;", other.mAnswers);
    }
}
