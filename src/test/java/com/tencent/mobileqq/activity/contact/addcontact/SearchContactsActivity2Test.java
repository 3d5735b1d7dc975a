/*
 * Tests SearchContactsActivity2 end to end against the Server. setUp clears the Server and
 * registers the runtime's current account; each test seeds accounts or saved friends, types into
 * the search box and reads the result list back as texts. Order checks compare indexOf positions
 * in those texts, so a section header must come before the rows it heads. The first test also
 * follows a tap to the profile and then checks the history that an emptied box shows.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchContactsActivity2Test {

    private QQAppInterface app;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // Registers the runtime's signed-in account on the freshly reset Server, since setUp runs
        // before every test.
        Server.get().addAccount(app.getCurrentAccountUin(), "pw", "Me");
    }

    /**
     * Thirty rounds of idle and a 20 ms sleep, about 600 ms, for answers posted from other
     * threads; unlike await in the other tests, it always waits the full time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts of the result list's rows, top to bottom ("" for a blank row). */
    private static List<String> rows(SearchContactsActivity2 activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.search_result_list);
        // The list is measured and laid out at 720 by 2000 px by hand because a list view creates
        // its child rows only during layout, and nothing else lays it out here; rows that fall
        // below 2000 px are not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Result rows carry their name in answer_and_check_tv; any other child is a header,
            // whose own text is used if it is a TextView, or else a blank entry that keeps indices
            // aligned with the list's children.
            TextView name = row.findViewById(R.id.answer_and_check_tv);
            if (name != null) {
                texts.add(name.getText().toString());
            } else {
                texts.add(row instanceof TextView ? ((TextView) row).getText().toString() : "");
            }
        }
        return texts;
    }

    /**
     * Typing a nick finds the account over the network and the friend whose name matches; a tap on
     * the friend opens its profile, and the emptied box then lists it as history.
     */
    @Test
    public void typedKeywordFindsAccountsAndFriends() throws Exception {
        Server.get().addAccount("20002", "pw", "Bobby");
        Friends carol = new Friends();
        carol.uin = "20003";
        carol.name = "Bob Carol";
        ((FriendsManager) app.getManager(50)).saveFriend(carol);

        SearchContactsActivity2 activity = Robolectric.buildActivity(SearchContactsActivity2.class,
                new Intent(BaseApplicationImpl.getApplication(), SearchContactsActivity2.class)).setup().get();
        idle();
        EditText edit = activity.findViewById(R.id.search_contacts_edit);
        edit.setText("Bob");
        idle();

        List<String> rows = rows(activity);
        // Passing rows.toString() as the message prints the whole list when an order check fails.
        assertTrue(rows.toString(), rows.indexOf("网络查找") < rows.indexOf("Bobby"));
        assertTrue(rows.toString(), rows.indexOf("我的好友") < rows.indexOf("Bob Carol"));
        // The progress view is gone once the network answer has arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.search_contacts_progress).getVisibility());

        ViewGroup list = (ViewGroup) activity.findViewById(R.id.search_result_list);
        // A row's position among the list's children equals its index in rows, because rows adds
        // exactly one entry per child.
        list.getChildAt(rows.indexOf("Bob Carol")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QIMProfileActivity.class.getName(), started.getComponent().getClassName());

        // Emptying the box switches the list to history, where the friend opened above must appear
        // below the history header.
        edit.setText("");
        idle();
        rows = rows(activity);
        assertTrue(rows.toString(), rows.indexOf("搜索历史") < rows.indexOf("Bob Carol"));
    }

    /** The friend list that the sign-in flow asks is kept, so a friend is found under the friends. */
    @Test
    public void friendOfTheAccountIsFoundAmongTheFriendsAfterSignIn() throws Exception {
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("20002", "pw", "Bobby");
        // makeFriends creates the friendship only on the Server; signing in and starting
        // SplashActivity is what brings the friend list to the device, where the search then finds
        // it locally.
        FriendService.get().makeFriends("10001", "20002");
        ((AccountManager) app.getManager(0)).login("10001", "secret", null);
        idle();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();

        SearchContactsActivity2 activity = Robolectric.buildActivity(SearchContactsActivity2.class,
                new Intent(BaseApplicationImpl.getApplication(), SearchContactsActivity2.class)).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.search_contacts_edit)).setText("Bob");
        idle();

        List<String> rows = rows(activity);
        assertTrue(rows.toString(), rows.contains("我的好友"));
        // lastIndexOf is used because Bobby can also appear under the network section above; the
        // last occurrence must sit below the friends header.
        assertTrue(rows.toString(), rows.indexOf("我的好友") < rows.lastIndexOf("Bobby"));
    }
}
