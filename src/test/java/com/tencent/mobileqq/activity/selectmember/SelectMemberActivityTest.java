/*
 * Tests group picking in SelectMemberActivity against accounts and groups held by Server and
 * TroopService. Before each test, account 10001 signs in. It owns group 5001 and is a plain member
 * of 5002, which 10002 owns and whose group info on TroopService carries the name Hiking.
 * TroopManager also stores both groups locally, with 5002 under its bare number as its name. Each
 * test opens the screen with a param_type, finds rows by their group_name text, clicks rows and
 * then the right title button, and reads "result_set" from the result intent.
 */
package com.tencent.mobileqq.activity.selectmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.TroopService;

import java.util.ArrayList;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking groups: only groups the account owns, manages or that allow discussions can be picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectMemberActivityTest {

    @Before
    public void seed() {
        // Every test starts from Server's reset state, so accounts and groups left by another test
        // cannot change which rows appear.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Lets the login finish on the main looper before groups are seeded for the signed-in
        // account.
        idle();
        TroopService troops = TroopService.get();
        troops.addMember("5001", "10001", "Alice", 0, 0, TroopService.PRIVILEGE_OWNER, 0);
        troops.addMember("5002", "10002", "Bob", 0, 0, TroopService.PRIVILEGE_OWNER, 0);
        // Alice is only a member here, neither owner nor manager, so whether 5002 can be picked
        // rests on its group info alone.
        troops.addMember("5002", "10001", "Alice", 0, 0, TroopService.PRIVILEGE_MEMBER, 0);
        troops.setGroupInfo("5002", "Hiking", 1);
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        TroopManager manager = (TroopManager) app.getManager(51);
        manager.saveTroopInfo(troop("5001", "Family", "10001"));
        // The stored name is the bare number. A row reads Hiking only when the screen has fetched
        // the group's details, and that difference is what the two tests tell apart.
        manager.saveTroopInfo(troop("5002", "5002", "10002"));
    }

    private static TroopInfo troop(String uin, String name, String owner) {
        TroopInfo t = new TroopInfo();
        t.troopuin = uin;
        t.troopcode = uin;
        t.troopname = name;
        t.troopowneruin = owner;
        return t;
    }

    /**
     * Six rounds of idling with 40 ms sleeps, about 240 ms in all, give work done off the main
     * thread time to post back; the last idle runs whatever the final sleep let in.
     */
    private static void idle() {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(40); } catch (InterruptedException e) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds every row anew from the adapter and returns the first whose group_name text equals
     * name; it throws instead of returning null, so a missing group fails right here.
     */
    private static View troopRow(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (name.equals(((TextView) v.findViewById(R.id.group_name)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static SelectMemberActivity open(int sourceType) {
        Intent intent = new Intent(BaseApplicationImpl.getContext(), SelectMemberActivity.class);
        intent.putExtra("param_title", "选择群");
        intent.putExtra("param_type", sourceType);
        SelectMemberActivity activity = Robolectric.buildActivity(SelectMemberActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The groups list on the screen. */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = list(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void groupPickedAfterTheServerAllowsDiscussions() {
        // With type 3000 the row reads Hiking, so the details were fetched and the group can be
        // picked.
        SelectMemberActivity activity = open(3000);
        ListView list = list(activity.getWindow().getDecorView());
        troopRow(list, "Hiking").performClick();
        activity.rightViewText.performClick();
        ArrayList<ResultRecord> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("result_set");
        assertEquals(1, picked.size());
        assertEquals("5002", picked.get(0).uin);
        assertEquals("Hiking", picked.get(0).name);
        // The default of -1 makes a missing "ret" extra fail this check.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("ret", -1));
    }

    @Test
    public void groupNotAllowingDiscussionsCannotBePicked() {
        SelectMemberActivity activity = open(0); // no details asked: 5002 stays as stored
        ListView list = list(activity.getWindow().getDecorView());
        View hiking = troopRow(list, "5002");
        assertFalse(hiking.findViewById(R.id.item_root).isEnabled());
        // The click on the disabled row adds nothing, since the result below holds only Family.
        hiking.performClick();
        troopRow(list, "Family").performClick();
        activity.rightViewText.performClick();
        ArrayList<ResultRecord> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("result_set");
        assertEquals(1, picked.size());
        assertEquals("5001", picked.get(0).uin);
        assertTrue(activity.isFinishing());
    }
}
