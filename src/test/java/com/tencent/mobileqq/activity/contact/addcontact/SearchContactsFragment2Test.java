/*
 * Tests SearchContactsFragment2 hosted in SearchContactsActivity2. open builds the activity, swaps
 * a new fragment into the container with commitNow so it is attached and has a view at once, then
 * lets the looper settle. Each test calls search directly instead of typing and checks the network
 * row (found account, hint or loading) separately from the local friend list.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchContactsFragment2Test {

    /** The search screen with the fragment in it, settled. */
    private static SearchContactsFragment2 open() throws InterruptedException {
        SearchContactsActivity2 activity = Robolectric.buildActivity(SearchContactsActivity2.class,
                new Intent(BaseApplicationImpl.getApplication(), SearchContactsActivity2.class)).setup().get();
        SearchContactsFragment2 fragment = SearchContactsFragment2.newInstance();
        // commitNow runs the transaction synchronously, so getView is non-null when open returns;
        // a plain commit would leave the transaction queued.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.search_contacts_container, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A keyword shows the account found over the network in the top row, with its number after
     * "DOV号：", and the matching friends in the local list; a tap on a friend opens its profile.
     */
    @Test
    public void searchShowsNetworkRowAndLocalFriends() throws Exception {
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        Server.get().addAccount("20002", "pw", "Bobby");
        Friends carol = new Friends();
        carol.uin = "20003";
        carol.name = "Bob Carol";
        ((FriendsManager) app.getManager(50)).saveFriend(carol);
        SearchContactsFragment2 fragment = open();

        // Calling search directly skips the text box and its listeners, so only the fragment's own
        // search path is exercised.
        fragment.search("Bob", true);
        idle();

        View root = fragment.getView();
        // line_found is visible when the network search found an account, and dov_text shows that
        // account's number after the literal prefix.
        assertEquals(View.VISIBLE, root.findViewById(R.id.line_found).getVisibility());
        assertEquals("Bobby", ((TextView) root.findViewById(R.id.nickname)).getText().toString());
        assertEquals("DOV号：20002", ((TextView) root.findViewById(R.id.dov_text)).getText().toString());
        ListView list = root.findViewById(R.id.search_local_list);
        ListAdapter adapter = list.getAdapter();
        // Only Bob Carol is saved locally, so the local list has exactly one row; Bobby exists
        // only on the Server.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("Bob Carol", ((TextView) row.findViewById(R.id.answer_and_check_tv)).getText().toString());

        row.performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(QIMProfileActivity.class.getName(), started.getComponent().getClassName());
        // The profile intent carries an AllInOne parcel whose uin must be that of the tapped
        // friend, 20003.
        assertEquals("20003", ((ProfileActivity$AllInOne) started.getParcelableExtra("AllInOne")).uin);
    }

    /** A later keyword that finds nobody shows the network row's hint, not the loading row, and its tap opens nothing. */
    @Test
    public void aSearchThatFindsNobodyShowsTheHintRow() throws Exception {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bobby");
        SearchContactsFragment2 fragment = open();
        // The first search fills the network row; the second, whose keyword matches no account,
        // must replace it with the hint rather than leave the loading row up.
        fragment.search("Bob", true);
        idle();
        fragment.search("Zed", false);
        idle();

        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.network_result_container).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.line_network_hint).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.network_search_loading).getVisibility());
        // The container can still be tapped, but the tap must start no activity.
        root.findViewById(R.id.network_result_container).performClick();
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }
}
