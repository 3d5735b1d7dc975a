/*
 * Opens VerifiedAccountsActivity against verified accounts seeded into StoryService and checks
 * paging, pull-to-refresh, the offline view and the empty view. open builds the activity and idles
 * so the first page has arrived. layout measures and places the root at a fixed size, so the list
 * creates its rows and reports its scroll position, which is what asks for the next page. nickAt
 * builds a row straight from the adapter to read the nick it shows.
 */
package com.tencent.biz.qqstory.pgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VerifiedAccountsActivityTest {

    @Before
    public void setUp() {
        // Every test starts with no accounts, which noVerifiedAccountShowsTheEmptyView relies on.
        Server.reset();
    }

    private static void seed(int n) {
        for (int i = 0; i < n; i++) {
            // Account i gets uin 30000 + i and nick Brand + i, so seed(12) yields 30000 to 30011
            // and Brand0 to Brand11.
            Server.get().addAccount(String.valueOf(30000 + i), "pw", "Brand" + i);
            StoryService.get().addVerifiedAccount(String.valueOf(30000 + i), 2, "", "verified " + i);
        }
    }

    private static VerifiedAccountsActivity open() {
        ActivityController<VerifiedAccountsActivity> c = Robolectric.buildActivity(VerifiedAccountsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Lays the list out at its size and idles, so that its rows and its scroll callbacks happen. */
    private static void layout(VerifiedAccountsActivity a) {
        View root = a.listView.getRootView();
        // 480 by 4000 pixels is enough for a whole first page to fit, so the list's last row is
        // visible after layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nickAt(VerifiedAccountsActivity a, int row) {
        // A null convertView makes the adapter build a fresh row for the given position.
        View v = a.adapter.getView(row, null, a.listView);
        return ((TextView) v.findViewById(R.id.verified_account_nick)).getText().toString();
    }

    @Test
    public void listsTheVerifiedAccountsTenAPageAndLoadsMoreAtTheEnd() {
        seed(12);
        VerifiedAccountsActivity a = open();
        assertFalse(a.isFinishing());
        assertEquals("认证帐号", a.centerView.getText().toString());
        // Only the first page, 10 of the 12 accounts, is loaded on opening.
        assertEquals(10, a.adapter.getCount());
        assertEquals("Brand0", nickAt(a, 0));

        // the whole first page fits: the list shows its end and asks for the next page
        layout(a);
        // After the second layout pass and idle, the test expects the remaining two accounts
        // appended, 10 + 2 = 12 rows.
        layout(a);
        assertEquals(12, a.adapter.getCount());
        assertEquals("Brand11", nickAt(a, 11));
        assertEquals(View.VISIBLE, a.listView.getVisibility());
    }

    @Test
    public void pullingTheListDownLoadsTheFirstPageAgain() {
        seed(3);
        VerifiedAccountsActivity a = open();
        layout(a);
        assertEquals(3, a.adapter.getCount());
        // Added after the first load, so this account only shows up if the pull reloads the list
        // from the server.
        Server.get().addAccount("39999", "pw", "Newcomer");
        StoryService.get().addVerifiedAccount("39999", 2, "", "new");

        long t = android.os.SystemClock.uptimeMillis();
        // DOWN at y 10, then 15 MOVE events from y 40 to 600 in 40-pixel steps, then UP at 600: a
        // 590-pixel downward drag starting at the top of the list.
        a.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            a.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        a.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.loadState);
        // The reload brings four rows, with the new account at index 3.
        assertEquals(4, a.adapter.getCount());
        assertEquals("Newcomer", nickAt(a, 3));
    }

    @Test
    public void offlineTheFirstLoadShowsTheNoNetworkView() {
        seed(3);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the first load fails before any row arrives, so the list stays
        // empty and hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        VerifiedAccountsActivity a = open();
        assertEquals(0, a.adapter.getCount());
        assertEquals(View.GONE, a.listView.getVisibility());
        assertEquals("当前网络不可用，请检查你的网络设置", a.emptyText.getText().toString());
    }

    @Test
    public void noVerifiedAccountShowsTheEmptyView() {
        // Nothing is seeded, so the server has no verified accounts to return.
        VerifiedAccountsActivity a = open();
        assertEquals(0, a.adapter.getCount());
        assertEquals(View.GONE, a.listView.getVisibility());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals("暂无认证帐号", a.emptyText.getText().toString());
    }
}
