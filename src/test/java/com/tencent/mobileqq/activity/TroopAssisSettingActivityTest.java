/*
 * Tests the troop message settings screen against groups seeded in TroopService. The screen lists
 * the signed-in account's groups under their message mode, and picking a mode for one group from
 * an ActionSheet writes it to the server as a roam setting and moves the group under a new
 * section. rows flattens the ExpandableListView's adapter into strings, idle waits for background
 * loading, and find walks the sheet's view tree for an option by its text.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.adapter.TroopMessageSettingAdapter;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.TroopService;
import com.tencent.widget.ActionSheet;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TroopAssisSettingActivityTest {

    @Before
    public void seed() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
        TroopService troops = TroopService.get();
        // 10001 owns 5001 and is a member of 5002, and both get names. 5003 belongs only to 10002
        // and has no name set, so it must not show in Alice's list.
        troops.addMember("5001", "10001", "Alice", 0, 0, TroopService.PRIVILEGE_OWNER, 0);
        troops.setGroupInfo("5001", "Hikers", 0);
        troops.addMember("5002", "10001", "Alice", 0, 0, TroopService.PRIVILEGE_MEMBER, 0);
        troops.setGroupInfo("5002", "Chess", 0);
        troops.addMember("5003", "10002", "Bob", 0, 0, TroopService.PRIVILEGE_OWNER, 0);
    }

    /**
     * Ten rounds of idling with 40 ms sleeps give work on other threads about 400 ms to post back
     * to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /** Sections and groups as the list shows them: "[mode]" then the group names. */
    private static List<String> rows(TroopAssisSettingActivity activity) {
        // The adapter is read directly rather than the list's visible rows, so every group and
        // child counts whether expanded or not. For example, after the change the rows are
        // [接收并提醒], Hikers, [屏蔽消息], Chess.
        TroopMessageSettingAdapter adapter = activity.adapter;
        List<String> rows = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            rows.add("[" + ((TextView) adapter.getGroupView(g, true, null, activity.listView)).getText() + "]");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                rows.add(((TextView) adapter.getChildView(g, c, false, null, activity.listView)).getText().toString());
            }
        }
        return rows;
    }

    /** The account's groups are listed under their message mode; picking "屏蔽消息" for Chess sets it on the server and moves it. */
    @Test
    public void troopMessageModeIsSet() throws Exception {
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), TroopAssisSettingActivity.class).putExtra("from", "conversation");
        TroopAssisSettingActivity activity = Robolectric.buildActivity(TroopAssisSettingActivity.class, intent).setup().get();
        idle();
        // At first both groups sit under one section, Hikers before Chess.
        assertEquals(java.util.Arrays.asList("[接收并提醒]", "Hikers", "Chess"), rows(activity));

        ExpandableListView list = activity.listView;
        // Converts the packed position of group 0, child 1 (Chess) into the flat position that
        // performItemClick takes.
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        list.performItemClick(activity.adapter.getChildView(0, 1, false, null, list), pos, 0);
        ActionSheet sheet = (ActionSheet) ShadowDialog.getLatestDialog();
        // find matches by endsWith, so an option whose text has a prefix still matches.
        find(sheet.getWindow().getDecorView(), "屏蔽消息").performClick();
        idle();

        // The choice is stored for 10001 under "message.group.policy.5002" with value 3.
        assertEquals(Integer.valueOf(3), TroopService.get().roamSetting("10001", "message.group.policy.5002"));
        // Chess leaves the first section and gets a section of its own for the new mode.
        assertEquals(java.util.Arrays.asList("[接收并提醒]", "Hikers", "[屏蔽消息]", "Chess"), rows(activity));
    }

    /**
     * Depth-first and pre-order: a matching TextView is returned before its siblings' subtrees are
     * searched, and null means no match in the whole tree.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
