/*
 * Tests what QIMLoginManager starts after a first sign-in against a local server with accounts
 * Alice, Bob and Carol. The friend screens are started from other threads, so the helpers poll the
 * application's queue of started activities and idle the main looper between tries. The static
 * fields of the recommended-friends screen are reset before each test, and the login manager is
 * destroyed after each one. The tests cover the recommended friends, the friends already linked,
 * and the friends' news followed by the waiting applications.
 */
package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.qq.im.Friend.FriendFromQQActivity;
import com.qq.im.Friend.FriendRecommendListActivity;
import com.qq.im.Friend.notify.DecideListDialogUtils;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.QIMFriendManager;
import com.qq.im.capture.friend.data.UndecidedListDialogUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;
import com.tencent.widget.XListView;

import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QIMLoginManagerTest {

    /**
     * Runs all work queued on the main looper, including results posted from background threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the application's started intents up to 250 times, 20 ms apart, which is about 5 s.
     * Every read takes an intent off the queue, so intents for other screens are dropped along the
     * way. It returns null if the screen never starts.
     */
    private static Intent awaitStarted(Class<?> screen) throws Exception {
        Application app = BaseApplicationImpl.getApplication();
        for (int i = 0; i < 250; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            Thread.sleep(20);
            idle();
        }
        return null;
    }

    /**
     * Polls up to 250 times, 20 ms apart, like awaitStarted, but returns nothing. The caller
     * checks the condition afterwards.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals the
     * given string exactly. The instanceof test in the loop condition makes non-group views end
     * the search at themselves.
     */
    private static android.view.View find(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Logs in through account manager 0 and idles so the login's posted work finishes before the
     * main screen is built.
     */
    private static SplashActivity signIn() {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Accounts 10001, 10002 and 10003 are made fresh for each test. The recommended-friends
     * screen's static flags and list are cleared so that a list loaded in one test cannot show up
     * in the next.
     */
    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        Server.get().addAccount("10003", "pw", "Carol");
        FriendRecommendListActivity.allowShow = false;
        FriendRecommendListActivity.hasShown = false;
        FriendRecommendListActivity.sRecommendList = null;
    }

    @After
    public void tearDown() {
        // Shuts down the login manager's state, so the next test's runLoginTask starts from a
        // first sign-in again.
        QIMLoginManager.destroy();
    }

    /** Job 13: a first sign-in without linked friends on the app shows the recommended friends; OK asks the checked ones. */
    @Test
    public void firstSignInRecommendsFriendsAndAsksTheCheckedOnes() throws Exception {
        SplashActivity splash = signIn();
        // Starts the post-login steps by hand with the app runtime and the main screen.
        QIMLoginManager.runLoginTask((QQAppInterface) BaseApplicationImpl.getApplication().getRuntime(), splash);
        Intent intent = awaitStarted(FriendRecommendListActivity.class);
        assertNotNull(intent);

        FriendRecommendListActivity screen = Robolectric.buildActivity(FriendRecommendListActivity.class, intent).setup().get();
        Button ok = screen.findViewById(R.id.friend_recommend_confirm);
        // Both other accounts are recommended and start ticked, so the button counts 2.
        assertEquals("OK(2)", ok.getText().toString());
        XListView list = screen.findViewById(R.id.recomm_list);
        // The adapter builds a fresh row for position 1 with no recycled view. Clicking it must
        // change the shared ticked count, which the button's text shows.
        list.getAdapter().getView(1, null, list).performClick();   // untick Carol
        assertEquals("OK(1)", ok.getText().toString());
        ok.performClick();
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Only the ticked account gets the application: Bob lists 10001 as an applicant and Carol
        // does not.
        assertTrue(FriendService.get().applicants("10002").contains("10001"));
        assertTrue(!FriendService.get().applicants("10003").contains("10001"));
    }

    /** Job 12: a first sign-in shows the linked friends on the app; OK goes on to the recommended friends. */
    @Test
    public void firstSignInShowsQQFriendsOnTheAppThenTheRecommendList() throws Exception {
        // Alice and Bob are bound to linked ids 30001 and 30002 and are friends there. Bob also
        // has a story video, so the linked-friends screen has one friend to show.
        FriendService fs = FriendService.get();
        fs.bindQQ("10001", 30001L);
        fs.bindQQ("10002", 30002L);
        fs.addQQFriend(30001L, 30002L, "BobLinked", 1L, "Classmates");
        StoryService.get().addVideo("10002", "vid-bob");
        SplashActivity splash = signIn();
        QIMLoginManager.runLoginTask((QQAppInterface) BaseApplicationImpl.getApplication().getRuntime(), splash);
        Intent intent = awaitStarted(FriendFromQQActivity.class);
        assertNotNull(intent);

        FriendFromQQActivity intro = Robolectric.buildActivity(FriendFromQQActivity.class, intent).setup().get();
        // The description and the pager both count the one linked friend already on the app.
        assertEquals("1位好友已在DOV\n看看他们的精彩世界", ((TextView) intro.findViewById(R.id.card_desc)).getText().toString());
        assertEquals(1, FriendFromQQActivity.getViewPager(intro).getAdapter().getCount());
        // Waits for the recommended list to load before OK is pressed, since OK goes on to that
        // list.
        await(() -> FriendRecommendListActivity.sRecommendList != null);
        intro.findViewById(R.id.btn_ok).performClick();
        assertTrue(intro.isFinishing());
        assertNotNull(awaitStarted(FriendRecommendListActivity.class));
    }

    /**
     * Job 14: after a first sign-in's recommended friends, the main screen shows the friends' news
     * (0xac1); once it closes, the applications that wait for an answer (0xa7e) show.
     */
    @Test
    public void firstSignInShowsTheFriendsNewsThenTheApplicationsWaiting() throws Exception {
        // Bob is already Alice's friend for the news dialog, and Dave has applied to Alice, which
        // is the application left waiting.
        Server.get().addAccount("10004", "pw", "Dave");
        FriendService.get().makeFriends("10001", "10002");
        FriendService.get().apply("10004", "10001", "hi from Dave");
        // The main screen's controller is made before the login but set up only after it, so the
        // screen is created with the account signed in.
        ActivityController<SplashActivity> main = Robolectric.buildActivity(SplashActivity.class);
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        main.setup();
        // Friend manager 11 gets its undecided-dialog setting set to 0 and then to 1.
        QIMFriendManager friends = (QIMFriendManager) QIMManager.getInstance().getManager(11);
        friends.updateUndecideDialogConfig(0);
        friends.updateUndecideDialogConfig(1);   // the notice is on, as the server's setting turns it
        Intent recommended = awaitStarted(FriendRecommendListActivity.class);
        // The recommended-friends screen must show and close first, because the news dialog comes
        // after it.
        Robolectric.buildActivity(FriendRecommendListActivity.class, recommended).setup().get().finish();

        // Pausing and resuming the main screen is what brings up the news dialog here.
        main.pause().resume();
        await(() -> DecideListDialogUtils.dialog != null);
        android.view.View news = DecideListDialogUtils.dialog.getWindow().getDecorView();
        assertNotNull(find(news, "Bob"));
        // Clicking this view in the news dialog must close it, after which the
        // waiting-applications dialog opens.
        news.findViewById(2131298555).performClick();

        await(() -> UndecidedListDialogUtil.dialog != null && UndecidedListDialogUtil.dialog.isShowing());
        assertNotNull(find(UndecidedListDialogUtil.dialog.getWindow().getDecorView(), "Dave"));
        // Dismissed so the dialog does not stay open past this test.
        UndecidedListDialogUtil.dialog.dismiss();
    }
}
