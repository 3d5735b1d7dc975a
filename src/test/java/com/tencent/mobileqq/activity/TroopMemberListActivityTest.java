/*
 * Checks the group member screen's list for group 5001 under two launch types, after seeding the
 * Server with a logged-in owner and three other members. seed runs before each test. Each test
 * builds the activity from its launch intent, changes the sort type or the hidden list, and reads
 * the adapter back through rows. rows turns each row into either a bracketed title or a name, so
 * whole lists can be compared at once.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.TroopService;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TroopMemberListActivityTest {

    /**
     * Seconds in a day; the times handed to addMember are getServerTime minus whole days counted
     * in this unit.
     */
    private static final long DAY = 86400L;

    @Before
    public void seed() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Runs whatever the login queued on the main looper before the members are added under
        // that account.
        shadowOf(Looper.getMainLooper()).idle();
        long now = NetConnInfoCenter.getServerTime();
        TroopService troops = TroopService.get();
        // The fourth-argument offsets are 400, 20, 5 and 3 days for Alice, Carol, Dave and Bob.
        // The join-time order asserted below (Alice, Carol, Dave, Bob) follows them, while the
        // fifth-argument offsets (0, 40, 200, 2) would give a different order.
        troops.addMember("5001", "10001", "Alice", now - 400 * DAY, now, TroopService.PRIVILEGE_OWNER, 0);
        troops.addMember("5001", "10002", "Bob", now - 3 * DAY, now - 2 * DAY, TroopService.PRIVILEGE_MEMBER, 0);
        troops.addMember("5001", "10003", "Carol", now - 20 * DAY, now - 40 * DAY, TroopService.PRIVILEGE_ADMIN, 0);
        troops.addMember("5001", "10004", "Dave", now - 5 * DAY, now - 200 * DAY, TroopService.PRIVILEGE_MEMBER, 0);
    }

    /** Rows as the list shows them: "[title]" for a section title, else the member's name. */
    private static List<String> rows(TroopMemberListActivity activity) throws InterruptedException {
        // Eight rounds of idling, each with a 50 ms sleep, take about 400 ms in all. This gives
        // the list's loading on other threads time to post back before the adapter is read.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        XListView list = activity.listView;
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(R.id.troop_member_group_title);
            // Only the title is kept for a row whose title view is visible; every other row gives
            // its member name text.
            rows.add(title.getVisibility() == View.VISIBLE ? "[" + title.getText() + "]"
                    : ((TextView) row.findViewById(R.id.troop_member_name)).getText().toString());
        }
        return rows;
    }

    /**
     * By letter the owner and admins lead; sorted by join time the members fall in the buckets of
     * their join day, the earliest first, and stay there after another sort was picked.
     */
    @Test
    public void membersSortedByJoinTime() throws Exception {
        TroopMemberListActivity activity = Robolectric.buildActivity(TroopMemberListActivity.class,
                TroopMemberListActivity.getLaunchIntent(BaseApplicationImpl.getContext(), "5001", 0)).setup().get();
        List<String> byLetter = rows(activity);
        // Alice is the owner and Carol an admin by the privileges set in seed, so with the default
        // sort they fill the first section after its title.
        assertEquals("[群主、管理员(2人)]", byLetter.get(0));
        assertEquals("Alice", byLetter.get(1));
        assertEquals("Carol", byLetter.get(2));

        activity.setSortType(3);
        // Sort type 3 groups by join day. Alice at 400 days lands in the first bucket and Carol at
        // 20 in the next. Dave at 5 and Bob at 3 share the last bucket, with Dave first because he
        // joined earlier.
        assertEquals(java.util.Arrays.asList("[2年内]", "Alice", "[30天内]", "Carol", "[7天内(2人)]", "Dave", "Bob"), rows(activity));

        activity.setSortType(1);
        activity.setSortType(3);
        // Three titles plus four members make 7. Switching to sort 1 and back has to rebuild the
        // buckets, not add titles on top of the old ones.
        assertEquals(7, rows(activity).size());
    }

    /** In the pick list (type 12) a member whose uin the caller hides is left out of the rows and kept in hiddenMembers. */
    @Test
    public void hiddenMembersAreNotShown() throws Exception {
        TroopMemberListActivity activity = Robolectric.buildActivity(TroopMemberListActivity.class,
                TroopMemberListActivity.getLaunchIntent(BaseApplicationImpl.getContext(), "5001", 12)).setup().get();
        // The list is assigned after setup, so the setSortType(0) call below is what rebuilds the
        // rows with Dave's uin hidden.
        activity.hiddenUinList = java.util.Arrays.asList("10004");
        activity.setSortType(0);
        List<String> shown = rows(activity);
        assertFalse(shown.contains("Dave"));
        assertTrue(shown.contains("Bob"));
        TroopMemberListActivity$ListAdapter adapter = (TroopMemberListActivity$ListAdapter) activity.listView.getAdapter();
        assertEquals("10004", adapter.hiddenMembers.get(0).uin);
    }
}
