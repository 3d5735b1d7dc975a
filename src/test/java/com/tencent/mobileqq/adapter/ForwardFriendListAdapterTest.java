/*
 * Builds ForwardFriendListAdapter straight over four friends in a bare Activity, with no list
 * screen around it, and reads each row through getView with no recycled view. A row is written as
 * [letter] when its forward_friend_section header is visible and as its nickname otherwise. The
 * rows are then joined with spaces so that one comparison checks both grouping and order.
 */
package com.tencent.mobileqq.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.qim.R;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardFriendListAdapterTest {

    private static Friends friend(String uin, String name) {
        Friends f = new Friends();
        f.uin = uin;
        f.name = name;
        return f;
    }

    /**
     * The friends to forward to stand under letter headers, A to Z with names that start with no
     * letter under "#" last; a letter of the index bar leads to its header.
     */
    @Test
    public void friendsStandUnderLetterHeadersWithOthersLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        List<Friends> friends = new ArrayList<>();
        friends.add(friend("20002", "Bob"));
        friends.add(friend("20007", "7even"));
        // Lower-case alice still goes under A, ahead of Ann, so both grouping and order ignore
        // case.
        friends.add(friend("20003", "alice"));
        friends.add(friend("20004", "Ann"));
        XListView list = new XListView(activity);
        ForwardFriendListAdapter adapter = new ForwardFriendListAdapter(activity, app, list, friends);

        // Four friends plus the headers A, B and # make seven rows.
        assertEquals(7, adapter.getCount());
        String[] rows = new String[7];
        for (int i = 0; i < 7; i++) {
            View row = adapter.getView(i, null, list);
            TextView section = row.findViewById(R.id.forward_friend_section);
            rows[i] = section.getVisibility() == View.VISIBLE ? "[" + section.getText() + "]"
                    : ((TextView) row.findViewById(R.id.nickname)).getText().toString();
        }
        assertEquals("[A] alice Ann [B] Bob [#] 7even", String.join(" ", rows));
        // Position 3 is the [B] header, coming after [A], alice and Ann; no friend starts with C,
        // so the result is -1.
        assertEquals(3, adapter.getPositionForLetter("B"));
        assertEquals(-1, adapter.getPositionForLetter("C"));
    }
}
