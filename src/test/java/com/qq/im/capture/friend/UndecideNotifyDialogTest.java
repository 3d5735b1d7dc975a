/*
 * Tests the dialog that lists pending friend requests and adds back the ones left ticked, and the
 * requests behind it, against Server and FriendService. host seeds the server with the signed-in
 * account and one applicant per uin, then logs in and counts onUndecidedList callbacks in pages.
 * It also opens SplashActivity and waits out the list the sign-in asks for before zeroing the
 * count. Each test then starts a request or shows a dialog and polls the main looper until the
 * observer, a toast or the dialog's state changes.
 */
package com.qq.im.capture.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.data.PendingReq;
import com.qq.im.capture.friend.data.UndecidedListDialogUtil;
import com.qq.im.capture.friend.observer.AddFriendsObserver;
import com.qq.im.capture.friend.servlet.AddFriendsServlet;
import com.qq.im.profile.QIMMiniCardActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Arrays;

import mqq.manager.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UndecideNotifyDialogTest {

    private SplashActivity activity;
    private QQAppInterface app;
    /**
     * Counts onUndecidedList calls since host zeroed it; tests wait on it and assert its exact
     * value.
     */
    private int pages;

    private void host(String... applicants) {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        for (String uin : applicants) {
            // Each applicant gets an account with password pw and name N plus its uin, then sends
            // a request to 10001 with a greeting.
            Server.get().addAccount(uin, "pw", "N" + uin);
            FriendService.get().apply(uin, "10001", "hi from " + uin);
        }
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // Registered before the activity is built, so it also hears the list the sign-in flow
        // requests.
        app.registObserver(new AddFriendsObserver() {
            @Override public void onUndecidedList(boolean ok) { pages++; }
        });
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        try {
            awaitPages(1);   // the list that the sign-in flow asks
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Zeroed after that first list, so tests count only the callbacks their own requests
        // cause.
        pages = 0;
        // the manager outlives each test's account: queue emptied, setting written to this one's preferences
        manager().clearUnread();
        manager().updateUndecideDialogConfig(0);
        manager().updateUndecideDialogConfig(1);
    }

    @After
    public void tearDown() {
        // The dialog lives in a static field that outlives each test, so one still showing is
        // dismissed here.
        if (UndecidedListDialogUtil.dialog != null && UndecidedListDialogUtil.dialog.isShowing()) {
            UndecidedListDialogUtil.dialog.dismiss();
        }
    }

    private static QIMFriendManager manager() {
        // The friend manager comes from the QIMManager singleton and so is shared by every test.
        return (QIMFriendManager) QIMManager.getInstance().getManager(11);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitPages(int n) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s at most, and returns without failing, so
        // callers assert pages themselves.
        for (int i = 0; i < 250 && pages < n; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Same bound as awaitPages; a timeout passes silently, and the assertions that follow
        // report it.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void pagedUndecidedListIsShownAndTheTickedOnesAreAddedBack() throws Exception {
        host("20002", "20003", "20004");
        // Three applicants requested with 2 as the second argument are expected to arrive in two
        // onUndecidedList calls; with no applicants and 10, emptyUndecidedListShowsNoDialog
        // expects one.
        AddFriendsServlet.startUndecidedListRequest(app, 2, null);
        awaitPages(2);
        assertEquals(2, pages);

        UndecidedListDialogUtil.showUndecidedDialog(activity);
        UndecideNotifyDialog dialog = UndecidedListDialogUtil.dialog;
        assertTrue(dialog.isShowing());
        XListView list = (XListView) dialog.findViewById(R.id.capfriend_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        // untick the second requester
        ((CheckBox) adapter.getView(1, null, list).findViewById(R.id.capfriend_check)).setChecked(false);
        LoadingButton ok = (LoadingButton) dialog.findViewById(R.id.add_friend_dialog_confirm);
        // Three rows with one unticked leave two, so the button reads OK(2).
        assertEquals("OK(2)", ok.getText().toString());
        ok.performClick();
        // Waits on the static field; the isShowing check on the local reference then confirms that
        // this dialog is the one that closed.
        await(() -> !UndecidedListDialogUtil.dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertTrue(FriendService.get().isFriend("10001", "20002"));
        assertFalse(FriendService.get().isFriend("10001", "20003"));
        assertTrue(FriendService.get().isFriend("10001", "20004"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QIMMiniCardActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<ProfileActivity$AllInOne> cards = started.getParcelableArrayListExtra("AllInOneList");
        // The added requesters' cards open in QIMMiniCardActivity in list order, without the
        // unticked 20003.
        assertEquals(Arrays.asList("20002", "20004"), Arrays.asList(cards.get(0).uin, cards.get(1).uin));
    }

    @Test
    public void refusedAddKeepsTheDialogAndStopsTheSpinner() throws Exception {
        host();
        PendingReq gone = new PendingReq();
        // 99999 has no account on the server, so adding it is refused.
        gone.uin = 99999L;
        gone.name = "Gone";
        UndecideNotifyDialog dialog = new UndecideNotifyDialog(activity, Arrays.asList(gone));
        dialog.show();
        LoadingButton ok = (LoadingButton) dialog.findViewById(R.id.add_friend_dialog_confirm);
        ok.performClick();
        // The spinner starts at the click itself, before the refusal comes back.
        assertTrue(ok.loading);
        await(() -> ShadowToast.getLatestToast() != null);

        // After the refusal's toast the dialog stays open and the spinner is off.
        assertTrue(dialog.isShowing());
        assertFalse(ok.loading);
        assertEquals(activity.getString(R.string.capfriend_add_failed), ShadowToast.getTextOfLatestToast());
        dialog.dismiss();
    }

    @Test
    public void emptyUndecidedListShowsNoDialog() throws Exception {
        host();
        AddFriendsServlet.startUndecidedListRequest(app, 10, null);
        awaitPages(1);
        assertEquals(1, pages);
        // Cleared first because the static field can still hold a dialog from an earlier test;
        // only then does assertNull show that none was shown.
        UndecidedListDialogUtil.dialog = null;
        UndecidedListDialogUtil.showUndecidedDialog(activity);
        assertNull(UndecidedListDialogUtil.dialog);
    }

    @Test
    public void failedUndecidedListIsHeard() throws Exception {
        host();
        // Every request under that service name now fails with CODE_SERVER_ERROR, and the observer
        // must still be called once.
        Server.get().register("OidbSvc.0xa7e", req -> Server.fail(req, Server.CODE_SERVER_ERROR, "busy"));
        AddFriendsServlet.startUndecidedListRequest(app, 10, null);
        awaitPages(1);
        assertEquals(1, pages);
    }

    @Test
    public void friendNotifyDataIsKeptAndAFailedRequestIsHeard() throws Exception {
        host("20002");
        FriendService.get().makeFriends("10001", "20002");
        java.util.List<Boolean> results = new ArrayList<>();
        app.registObserver(new AddFriendsObserver() {
            @Override public void onTransData(boolean ok) { results.add(ok); }
        });
        // The request for the signed-in 10001 succeeds, and the manager keeps the notification
        // from 20002 until takeAddFriendNotifyInfo hands it over.
        AddFriendsServlet.startTransDataRequest(app, 10001L, 0L);
        await(() -> results.size() == 1);
        java.util.List infos = manager().takeAddFriendNotifyInfo();
        assertEquals("20002", ((com.qq.im.Friend.notify.FriendNotifyInfo) infos.get(0)).fromUin);

        // 99999 has no account, so this request fails and the observer records false after the
        // earlier true.
        AddFriendsServlet.startTransDataRequest(app, 99999L, 0L);
        await(() -> results.size() == 2);
        assertEquals(Arrays.asList(true, false), results);
    }
}
