package com.tencent.mobileqq.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.contact.addcontact.SearchContactsActivity2;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.qim.standin.FriendService;
import org.robolectric.shadows.ShadowDialog;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.search.model.ContactSearchModelPhoneContact;
import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchFragmentTest {

    /** Shows the fragment in the search screen, as the screen holds it. */
    private static void show(ContactSearchFragment fragment) {
        // setup takes the activity through create, start and resume, so its container exists
        // before the fragment goes in.
        SearchContactsActivity2 host = Robolectric.buildActivity(SearchContactsActivity2.class,
                new Intent(BaseApplicationImpl.getApplication(), SearchContactsActivity2.class)).setup().get();
        // commitNow attaches the fragment at once, so its view is available as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.search_contacts_container, fragment).commitNow();
    }

    private static Friends friend(String uin, String name, String remark) {
        Friends f = new Friends();
        f.uin = uin;
        f.name = name;
        f.remark = remark;
        return f;
    }

    /**
     * Selecting members: the friends matching the keyword are listed best match first (a remark
     * before a nick), an excluded one is left out, a selected one is marked and takes no tap, and a
     * tap on another hands its row (with the contact) to the selection screen.
     */
    @Test
    public void memberSearchListsMatchesMarksSelectedAndHandsOnTheTappedOne() throws Exception {
        // Starting from a reset server keeps friends and requests from other tests out of the
        // results.
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        FriendsManager fm = (FriendsManager) app.getManager(50);
        // Carol matches "bob" only through her remark, Bobby and Bob Dylan through their nicks,
        // and Dave not at all.
        fm.saveFriend(friend("20003", "Carol", "Bob's sister"));
        fm.saveFriend(friend("20004", "Bobby", null));
        fm.saveFriend(friend("20005", "Bob Dylan", null));
        fm.saveFriend(friend("20006", "Dave", null));
        List<String> tapped = new ArrayList<>();
        ContactSearchFragment fragment = ContactSearchFragment.newInstance(-1,
                v -> tapped.add(((IContactSearchModel) v.getTag(R.id.search_result_model)).getUin()), null);
        show(fragment);

        // Exclusion and selection are set before the search so they apply to the rows it builds.
        fragment.setExcludedUins(Arrays.asList("20005"), null);
        fragment.setSelectedUins(Arrays.asList("20004"), null);
        fragment.search("bob");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = fragment.getView().findViewById(R.id.contact_search_list);
        ListAdapter adapter = list.getAdapter();
        // Three friends match and Bob Dylan is excluded, leaving Carol and Bobby, with Carol's
        // remark match first.
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("Bob's sister", ((TextView) first.findViewById(R.id.search_result_title)).getText().toString());
        // A remark match shows the remark as title and the nick as subtitle.
        assertEquals("Carol", ((TextView) first.findViewById(R.id.search_result_subtitle)).getText().toString());
        View second = adapter.getView(1, null, list);
        assertEquals("Bobby", ((TextView) second.findViewById(R.id.search_result_title)).getText().toString());
        assertEquals("已选择", ((TextView) second.findViewById(R.id.search_result_description)).getText().toString());
        // The selected row is made unclickable, so the listener never receives 20004.
        assertFalse(second.isClickable());

        // The click reaches the listener directly, with no idle needed.
        first.performClick();
        assertEquals(Arrays.asList("20003"), tapped);

        // No idle follows, so the empty result and the empty view must appear synchronously.
        fragment.search("zed");
        assertEquals(0, adapter.getCount());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.contact_search_empty).getVisibility());
    }

    /**
     * Phone contacts to add: a contact with an account offers "添加"; a tap sends the request, which
     * the other account then holds, and the row turns to its remark, a tap on which opens the
     * remark editor with the contact's nick. A contact without an account offers "邀请".
     */
    @Test
    public void phoneContactIsAddedAndItsRemarkOffered() throws Exception {
        Server.reset();
        Server.get().addAccount("20008", "pw", "Annie");
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        PhoneContactManagerImp pm = (PhoneContactManagerImp) app.getManager(10);
        // currentState and the contact map are filled directly, so no real phone book is read; the
        // map is keyed by mobile number.
        pm.currentState = 1;
        PhoneContact ann = new PhoneContact();
        ann.name = "Ann Lee";
        ann.nickName = "Annie";
        ann.mobileNo = "13800000008";
        ann.uin = "20008";
        PhoneContact andy = new PhoneContact();
        andy.name = "Andy";
        andy.mobileNo = "13800000009";
        PhoneContactManagerImp.getContactMap(pm).put(ann.mobileNo, ann);
        PhoneContactManagerImp.getContactMap(pm).put(andy.mobileNo, andy);
        // No click listener is given here; taps go to the row's own add and remark views.
        ContactSearchFragment fragment = ContactSearchFragment.newInstance(17, null, null);
        show(fragment);

        fragment.search("ann");
        ListView list = fragment.getView().findViewById(R.id.contact_search_list);
        ListAdapter adapter = list.getAdapter();
        // Only Ann Lee matches "ann", since "Andy" does not contain it.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.search_result_title)).getText().toString());
        View add = row.findViewById(R.id.search_result_add);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        // About 400 ms of sleeping gives work outside the main looper time to finish, and each
        // idle delivers what it posted back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(FriendService.get().applicants("20008").contains(app.getCurrentAccountUin()));
        // Passing the old row as convertView rebinds it to the updated state: remark shown and add
        // disabled.
        row = adapter.getView(0, row, list);
        View remark = row.findViewById(R.id.search_result_remark);
        assertEquals(View.VISIBLE, remark.getVisibility());
        assertFalse(row.findViewById(R.id.search_result_add).isEnabled());
        remark.performClick();
        // The dialog opens with the contact's nickName, not its phone-book name.
        RemarkModifyDialog dialog = (RemarkModifyDialog) ShadowDialog.getLatestDialog();
        assertEquals("Annie", dialog.getInputText());

        // Andy has no uin, so his row shows the action text "邀请" instead of an add button.
        fragment.search("andy");
        View inviteRow = adapter.getView(0, null, list);
        assertEquals("邀请", ((TextView) inviteRow.findViewById(R.id.search_result_action)).getText().toString());
    }

    /** Two phone contacts added: a tap on the remark of the second row edits the second contact. */
    @Test
    public void remarkTapEditsTheTappedContact() throws Exception {
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        PhoneContactManagerImp pm = (PhoneContactManagerImp) app.getManager(10);
        pm.currentState = 1;
        // Both contacts have server accounts, so both rows offer add, and "Ann 20008" and "Ann
        // 20009" both match "ann".
        for (String uin : new String[] {"20008", "20009"}) {
            Server.get().addAccount(uin, "pw", "Ann" + uin);
            PhoneContact c = new PhoneContact();
            c.name = "Ann " + uin;
            c.nickName = "Ann" + uin;
            c.mobileNo = "138000" + uin;
            c.uin = uin;
            PhoneContactManagerImp.getContactMap(pm).put(c.mobileNo, c);
        }
        ContactSearchFragment fragment = ContactSearchFragment.newInstance(17, null, null);
        show(fragment);
        fragment.search("ann");
        ListView list = fragment.getView().findViewById(R.id.contact_search_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Each add is followed by an idle so its result reaches the row before the next add.
        for (int i = 0; i < 2; i++) {
            adapter.getView(i, null, list).findViewById(R.id.search_result_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View second = adapter.getView(1, null, list);
        second.findViewById(R.id.search_result_remark).performClick();
        RemarkModifyDialog dialog = (RemarkModifyDialog) ShadowDialog.getLatestDialog();
        // The expected nick comes from the model tagged on the tapped row itself, so the check
        // holds whichever order the two rows appear in.
        assertEquals(((ContactSearchModelPhoneContact) second.getTag(R.id.search_result_model)).phoneContact.nickName, dialog.getInputText());
    }
}
