/*
 * Drives LightQAViewController with its LightQAViewLayout card, and LightQADetailActivity, against
 * a question seeded on the server. setUp resets the server, clears LightQAManager's cache and the
 * static LightQAHandler.isRequesting flag, so state from an earlier test can't block
 * requestDailyQuestion. Each test seeds data, calls requestDailyQuestion and uses await until the
 * card fills, then clicks or scrolls and checks the server, the card, started activities or
 * toasts. tearDown destroys the controller and stops the danmaku if it is still playing.
 */
package com.tencent.biz.qqstory.storyHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.lightqa.LightQADetailActivity;
import com.qq.story.interaction.LightQAHandler;
import com.qq.story.interaction.LightQAManager;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.LightQAViewLayout;
import com.tencent.biz.qqstory.view.widget.HeaderFooterGridView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qim.standin.StoryService;
import com.tencent.qim.standin.Server;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightQAViewControllerTest {

    private String me;
    private Activity activity;
    private LightQAViewLayout layout;
    private LightQAViewController controller;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        ((LightQAManager) QIMManager.getInstance().getManager(21)).clearCache();
        LightQAHandler.isRequesting = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the story home does: the card in its list, the controller driving it
        layout = new LightQAViewLayout(activity);
        controller = new LightQAViewController();
        controller.setViewLayout(activity, layout);
    }

    @After
    public void tearDown() {
        controller.onDestroy();
        if (layout.danmuku.isPlaying()) {
            layout.danmuku.stop();
        }
    }

    /**
     * Up to 300 rounds of idling the main looper and checking, with 10 ms sleeps; callers assert
     * on the result.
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

    private void seedRunningQuestion() throws Exception {
        // Times are in seconds: the question opened a minute ago and closes in an hour, so it is
        // running now.
        long now = System.currentTimeMillis() / 1000L;
        // The URI of an empty temporary file serves as the background image.
        String background = File.createTempFile("qa_bg", ".png").toURI().toString();
        StoryService.get().addQuestion(7, "Cats or dogs?", Arrays.asList("Cats", "Dogs"), now - 60, now + 3600, background);
        // Account 20002 answers option 0, giving the card one answer to run.
        StoryService.get().answer(7, "20002", 0);
    }

    @Test
    public void answeringTheDailyQuestionIsKeptAndOpensTheDetail() throws Exception {
        seedRunningQuestion();
        LightQAHandler.requestDailyQuestion(false);
        assertTrue(await(() -> "Cats or dogs?".equals(layout.titleView.getText().toString())));
        assertEquals("Dogs", layout.answerButtonB.getText().toString());
        // Bob's answer runs as danmaku over the card
        assertTrue(await(() -> layout.danmuAdapter.getCount() == 1));

        // Clicking B sends answer index 1, which the server then holds for the current account.
        layout.answerButtonB.performClick();

        assertTrue(await(() -> layout.myAnswerView.getVisibility() == View.VISIBLE));
        assertEquals(Integer.valueOf(1), StoryService.get().answerOf(7, me));
        assertEquals("· Dogs ·", layout.myAnswerView.getText().toString());
        assertEquals(View.GONE, layout.answerButtonsLayout.getVisibility());
        // A successful answer also starts the detail activity for question 7.
        Intent next = shadowOf(BaseApplicationImpl.getApplication()).getNextStartedActivity();
        assertEquals(LightQADetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("Extra_Question_id", 0));

        // the detail screen lists who answered what
        LightQADetailActivity detail = Robolectric.buildActivity(LightQADetailActivity.class, next).setup().get();
        HeaderFooterGridView grid = detail.findViewById(R.id.mayknow_more_tv);
        assertEquals("Cats or dogs?", ((TextView) detail.findViewById(R.id.receive_msg_whenexit)).getText().toString());
        // the header, Bob's and the user's answers, the footer
        assertTrue(await(() -> grid.getAdapter().getCount() == 4));
    }

    @Test
    public void aFailedNextPageOfTheDetailIsAskedForAgainOnTheNextScroll() throws Exception {
        seedRunningQuestion();
        // With 20002 these make five answers, one more than the first page of four the grid shows,
        // so a next page is there to load.
        for (int uin = 30001; uin <= 30004; uin++) {
            StoryService.get().answer(7, String.valueOf(uin), 0);
        }
        LightQAHandler.requestDailyQuestion(false);
        assertTrue(await(() -> "Cats or dogs?".equals(layout.titleView.getText().toString())));
        Intent intent = new Intent(activity, LightQADetailActivity.class).putExtra("Extra_Question_id", 7);
        LightQADetailActivity detail = Robolectric.buildActivity(LightQADetailActivity.class, intent).setup().get();
        HeaderFooterGridView grid = detail.findViewById(R.id.mayknow_more_tv);
        // the header, the first four answers, the footer
        assertTrue(await(() -> grid.getAdapter().getCount() == 6));

        // the next page fails once on the way
        Server.get().register("StoryQimSvc.get_qa_result", req -> Server.fail(req, Server.CODE_SERVER_ERROR, "busy"));
        // scrolled to the end: the footer is in view
        detail.onScroll(grid, 2, 4, 6);
        // onScroll with first 2, visible 4, total 6 puts the last item in view; the idle scroll
        // state then asks for the next page, which the handler registered above fails.
        detail.onScrollStateChanged(grid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The story service's handlers are registered with the server again, so the next request
        // is answered.
        StoryService.get().register(Server.get());

        // A second idle state at the same position must ask again; a count of 7 shows that the
        // fifth answer arrived.
        detail.onScrollStateChanged(grid, 0);
        assertTrue(await(() -> grid.getAdapter().getCount() == 7));
    }

    @Test
    public void aRefusedAnswerShowsAToastAndKeepsTheButtons() throws Exception {
        seedRunningQuestion();
        LightQAHandler.requestDailyQuestion(false);
        assertTrue(await(() -> "Cats or dogs?".equals(layout.titleView.getText().toString())));
        // meanwhile the account answered elsewhere, so the server refuses this one
        StoryService.get().answer(7, me, 0);

        // The refused click must show a toast, keep the buttons, leave hasAnswered(7) false and
        // start no activity.
        layout.answerButtonA.performClick();

        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(View.VISIBLE, layout.answerButtonsLayout.getVisibility());
        assertFalse(((LightQAManager) QIMManager.getInstance().getManager(21)).hasAnswered(7));
        assertNull(shadowOf(BaseApplicationImpl.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withNoQuestionRunningTheCardHidesItsHead() throws Exception {
        // The head is made visible first, so GONE can only come from the reply with no question.
        layout.setHeadVisibility(true);
        LightQAHandler.requestDailyQuestion(false);
        assertTrue(await(() -> layout.headLayout.getVisibility() == View.GONE));
    }
}
