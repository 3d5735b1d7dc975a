/*
 * Sends daily-question requests through CmdTaskManger and checks what StoryService answers: the
 * current question, recording an answer, showing the chosen text, and the list of others' answers.
 * send clears the last result, registers a callback that stores the response and error, and idles
 * the main looper so the callback has run before the assertions read the fields. Question windows
 * are set in epoch seconds relative to now, so whether a question is current depends only on those
 * offsets.
 */
package com.qq.story.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.qq.story.interaction.data.DovDailyAnswerInfo;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily question's requests go through the story channel and are answered by the story service. */
@RunWith(RobolectricTestRunner.class)
public class StoryChannelQATest {

    /**
     * The runtime's logged-in account is read, not created, so setUp only adds the friend 20002.
     */
    private String me;
    private BaseResponse response;
    private ErrorMessage error;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        FriendService.get().makeFriends(me, "20002");
    }

    private void send(NetworkRequest request) {
        // Cleared first, so if no callback runs the fields stay null instead of holding the
        // previous request's result.
        response = null;
        error = null;
        CmdTaskManger.getInstance().sendRequest(request, new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = rsp;
                error = e;
            }
        });
        // Idling runs the callback, expected on the main looper, before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle answer(int question, int option) {
        Bundle b = new Bundle();
        b.putInt("param_question_id", question);
        b.putInt("param_answer_id", option);
        return b;
    }

    @Test
    public void answeredQuestionShowsTheAnswerToItsAskerAndOthers() {
        // In seconds, the unit addQuestion's bounds use; the window now-1 to now+3600 makes
        // question 7 current.
        long now = System.currentTimeMillis() / 1000L;
        StoryService.get().addQuestion(7, "Tea or coffee?", Arrays.asList("Tea", "Coffee"), now - 1, now + 3600, "http://127.0.0.1/bg.jpg");
        // 20002 picks option 0, Tea, which is what the answer list shows for that user later.
        StoryService.get().answer(7, "20002", 0);

        send(new DOVGetDailyQuestionRequest());
        DovGetDailyQuestionResponse question = (DovGetDailyQuestionResponse) response;
        assertTrue(error.isSuccess());
        assertEquals(7, question.question.id);
        assertEquals("Tea or coffee?", question.question.qaTitle);
        // 20002's answer does not count as this account's, so hasAnswer starts false.
        assertFalse(question.question.hasAnswer);

        // Option 1 is Coffee; answerOf reads it back from the service.
        send(new LightQAReqAnswer(answer(7, 1)));
        assertTrue(error.isSuccess());
        assertEquals(Integer.valueOf(1), StoryService.get().answerOf(7, me));

        send(new DOVGetDailyQuestionRequest());
        assertEquals("Coffee", ((DovGetDailyQuestionResponse) response).question.myAnswer);

        // Page from 0: both answers, 20002's and this account's, fit one page, so isEnd is set.
        send(new DOVGetDailyAnswersRequest(7, 0));
        DOVGetDailyAnswersResponse answers = (DOVGetDailyAnswersResponse) response;
        assertTrue(answers.isEnd);
        assertEquals(2, answers.answers.size());
        DovDailyAnswerInfo first = (DovDailyAnswerInfo) answers.answers.get(0);
        assertEquals("Bob", first.nickName);
        assertEquals("Tea", first.answer);
    }

    @Test
    public void noQuestionNowAndASecondAnswerAreRefused() {
        long now = System.currentTimeMillis() / 1000L;
        // The window ended an hour ago, so no question is current, yet answering question 8 is
        // still accepted below.
        StoryService.get().addQuestion(8, "Old?", Arrays.asList("A", "B"), now - 7200, now - 3600, "");

        send(new DOVGetDailyQuestionRequest());
        assertEquals(StoryService.ERR_NO_QUESTION, ((DovGetDailyQuestionResponse) response).error.errorCode);

        send(new LightQAReqAnswer(answer(8, 0)));
        assertTrue(error.isSuccess());
        // A second answer to the same question is refused, and the first answer, 0, stays stored.
        send(new LightQAReqAnswer(answer(8, 1)));
        assertEquals(StoryService.ERR_DENIED, error.errorCode);
        assertEquals(Integer.valueOf(0), StoryService.get().answerOf(8, me));
        // Question 9 was never added, so the answer fails with ERR_NOT_FOUND and nothing is
        // stored.
        send(new LightQAReqAnswer(answer(9, 0)));
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);
        assertNull(StoryService.get().answerOf(9, me));
    }

    @Test
    public void unknownCommandFailsWithTheTransportCode() {
        // Overriding getCommand sends a command name the Server does not know. The failure comes
        // back with a null response and the Server's no-such-command code.
        send(new DOVGetDailyQuestionRequest() {
            @Override public String getCommand() { return "StoryQimSvc.no_such_command"; }
        });
        assertNull(response);
        assertEquals(Server.CODE_NO_SUCH_CMD, error.errorCode);
    }
}
