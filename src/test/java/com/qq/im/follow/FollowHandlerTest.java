/*
 * Exercises following end to end against the in-process Server and FollowService. setUp resets the
 * server, adds account 20002 named Bob, takes the FollowHandler (business handler 109) and
 * FollowListManager (manager 223) from the app runtime, and registers a Recorder observer.
 * Requests go through the handler or the manager, and answers reach the Recorder on the main
 * looper. Tests then compare the observer fields, FollowService's following list and the
 * QIMFollowProfile rows in the entity store. Work that finishes later is waited for by polling
 * with 20 ms sleeps and looper idles, for up to 500 rounds.
 */
package com.qq.im.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.QIMFollowProfile;
import com.tencent.qim.standin.FollowService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowHandlerTest {

    /** Records follow results (type 3), unfollow results (type 5) and full lists (type 1). */
    static class Recorder extends FollowObserver {
        /**
         * Boxed so that null means no answer has arrived yet; the unfollow poll loop waits on
         * exactly that.
         */
        Boolean followOk, unfollowOk, listOk;
        int followCode;
        List<String> unfollowed;
        List<QIMFollowProfile> list;
        /**
         * The follow answer arrives through onFollowProfilesDeleted, which stores its success flag
         * and result code.
         */
        @Override public void onFollowProfilesDeleted(boolean ok, List careInfos, int code) { followOk = ok; followCode = code; }
        /**
         * The unfollow answer arrives through onFollowProfilesSaved; its uins argument is kept as
         * the list of unfollowed accounts.
         */
        @Override public void onFollowProfilesSaved(boolean ok, List uins, List phones) { unfollowOk = ok; unfollowed = uins; }
        /**
         * Every list answer replaces list, so tests always read the most recent one.
         */
        @Override public void onFollowListRequested(boolean ok, String uin, int type, List profiles) { listOk = ok; list = profiles; }
    }

    private QQAppInterface app;
    private String me;
    private FollowHandler handler;
    private FollowListManager manager;
    private Recorder recorder;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        handler = (FollowHandler) app.getBusinessHandler(109);
        manager = (FollowListManager) app.getManager(223);
        recorder = new Recorder();
        // Registered after the server reset, so each test sees only the answers to its own
        // requests.
        app.addObserver(recorder);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> storedUins() {
        List<String> uins = new ArrayList<>();
        List rows = app.getEntityManagerFactory().createEntityManager().findAll(QIMFollowProfile.class);
        // A null result from findAll is treated as an empty list, so the comparison with an
        // expected empty list still holds.
        for (Object o : rows == null ? Collections.emptyList() : rows) {
            uins.add(String.valueOf(((QIMFollowProfile) o).uin));
        }
        return uins;
    }

    private List<String> awaitStored(List<String> expected) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 s, because the rows may not be written yet when
        // idle() returns. It returns whatever is stored at the end, so a timeout shows up as a
        // mismatch in the caller's assertEquals.
        for (int i = 0; i < 500 && !storedUins().equals(expected); i++) {
            Thread.sleep(20);
            idle();
        }
        return storedUins();
    }

    @Test
    public void followedUinShowsInTheLoadedListAndIsKept() throws Exception {
        // The follow answer reaches the Recorder after a single main-looper idle, without any
        // sleeping.
        handler.reqFollow("20002", null);
        idle();
        assertEquals(Boolean.TRUE, recorder.followOk);
        assertEquals(Collections.singletonList("20002"), FollowService.get().following(me));

        manager.requestFollowList(me, 1);
        idle();
        assertEquals(Boolean.TRUE, recorder.listOk);
        assertEquals(1, recorder.list.size());
        QIMFollowProfile profile = recorder.list.get(0);
        assertEquals(20002L, profile.uin);
        assertEquals("Bob", profile.nickName);
        // The loaded profile is also persisted: the store ends up holding exactly uin 20002.
        assertEquals(Collections.singletonList("20002"), awaitStored(Collections.singletonList("20002")));
    }

    @Test
    public void unfollowRemovesTheUin() throws Exception {
        // The follow is made directly on FollowService, skipping the handler, so only the list
        // request puts 20002 into the manager and the store.
        FollowService.get().follow(me, "20002");
        manager.requestFollowList(me, 1);
        idle();
        awaitStored(Collections.singletonList("20002"));
        assertEquals(1, manager.getFollowProfileList(false).size());

        handler.cancelFollow("20002");
        // Waits for the unfollow answer, since unfollowOk stays null until the callback runs.
        for (int i = 0; i < 500 && recorder.unfollowOk == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Boolean.TRUE, recorder.unfollowOk);
        assertEquals(Collections.singletonList("20002"), recorder.unfollowed);
        assertTrue(FollowService.get().following(me).isEmpty());
        // Unfollowing empties the manager's list as well as the server's, and the stored rows
        // follow.
        assertTrue(manager.getFollowProfileList(false).isEmpty());
        assertEquals(Collections.emptyList(), awaitStored(Collections.<String>emptyList()));

        manager.requestFollowList(me, 1);
        // Reloads from the server and waits until the latest list answer is empty; recorder.list
        // is non-null here because the earlier request filled it.
        for (int i = 0; i < 500 && !recorder.list.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(recorder.list.isEmpty());
    }

    @Test
    public void failedAnswerReachesTheObserverAsFailure() {
        // 99999 is not an account on the server, so the answer is a failure carrying
        // RESULT_NO_ACCOUNT, and nothing is added to following.
        handler.reqFollow("99999", null);
        idle();
        assertEquals(Boolean.FALSE, recorder.followOk);
        assertEquals(FollowService.RESULT_NO_ACCOUNT, recorder.followCode);
        assertFalse(FollowService.get().following(me).contains("99999"));
    }

    /**
     * The phone book's numbers are asked (0x967): the contacts not followed yet are followed, by
     * account or, off the app, by number; asked again, none is left and the query ends.
     */
    @Test
    public void phoneContactsNotFollowedYetAreFollowed() throws Exception {
        // Only 13800000002 is bound, to 20002; 13800000009 stays unbound, which is why it ends up
        // followed by number under the m: prefix.
        com.tencent.qim.standin.AccountService.get().bindPhone(null, "13800000002", "20002");
        com.tencent.mobileqq.app.PhoneContactManagerImp pm = (com.tencent.mobileqq.app.PhoneContactManagerImp) app.getManager(10);
        // The state is set and the two contacts are put straight into the manager's contact map,
        // so the query sees these two numbers as the phone book.
        pm.currentState = 1;
        for (String number : new String[] { "13800000002", "13800000009" }) {
            com.tencent.mobileqq.data.PhoneContact contact = new com.tencent.mobileqq.data.PhoneContact();
            contact.mobileNo = number;
            com.tencent.mobileqq.app.PhoneContactManagerImp.getContactMap(pm).put(number, contact);
        }

        manager.queryFollowStatusByPhoneContact();
        // Polls until both contacts are followed, one by account and one by number.
        for (int i = 0; i < 500 && FollowService.get().following(me).size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("20002", "m:13800000009")), new java.util.HashSet<>(FollowService.get().following(me)));

        manager.queryFollowStatusByPhoneContact();
        // The second query finds nothing left to follow and clears phoneContactReq when it ends;
        // the loop waits for that.
        for (int i = 0; i < 500 && manager.phoneContactReq != null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(null, manager.phoneContactReq);
        assertEquals(2, FollowService.get().following(me).size());
    }
}
