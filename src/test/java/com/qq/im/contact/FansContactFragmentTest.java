/*
 * Checks the fans list on ContactActivity against a server that runs in the same process. setUp
 * resets the server, adds three accounts and logs in as ME, and each test sets up follows with
 * FollowService before or after opening the screen. open starts the activity with the extra used
 * by the feed's title bar and lays the list out at 720×1280, so its rows exist as children. names
 * reads each fan's name through the adapter, skipping row 0, the empty hint. The tests cover
 * newest-first order, following back, fans added and removed by push, keeping the earlier list
 * when a fetch fails, and removing a fan by long press.
 */
package com.qq.im.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.qq.im.ContactActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.FollowService;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.XListView;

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
public class FansContactFragmentTest {

    private static final String ME = "10001";

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount(ME, "secret", "Alice");
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login(ME, "secret", null);
        // Idling runs the work that the login posted to the main looper before any test starts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the contacts screen the way the feed's title bar does. */
    private static XListView open() {
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), ContactActivity.class).putExtra("reportEntry", "1");
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        idle();
        XListView list = activity.findViewById(R.id.fans_list);
        // An exact measure and layout create the visible rows as children, which
        // longPressRemovesTheFan reads with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /**
     * Depth first, returns the first TextView whose text equals text exactly, or null if there is
     * none.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The names on the fans rows, top to bottom (the first list row is the empty hint). */
    private static List<String> names(XListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Starts at 1 to skip the hint row. Passing a null convertView builds a fresh row each
        // time, so names always reflects the adapter's current data.
        for (int i = 1; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.fans_name);
            out.add(name.getText().toString());
        }
        return out;
    }

    @Test
    public void fansLoadLatestFirstAndOneIsFollowedBack() {
        FollowService.get().follow("20002", ME);
        FollowService.get().follow("20003", ME);
        XListView list = open();
        // Carol followed ME after Bob did, so she is listed first.
        assertEquals(List.of("Carol", "Bob"), names(list));
        assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());

        // Position 2 is Bob: 0 is the hint row and 1 is Carol.
        View bob = list.getAdapter().getView(2, null, list);
        bob.findViewById(R.id.fans_follow_button).performClick();
        idle();
        assertEquals(List.of("20002"), FollowService.get().following(ME));
        // A row built after the click shows the followed label and hides the follow button.
        View again = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, again.findViewById(R.id.fans_followed_text).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.fans_follow_button).getVisibility());
        // Viewing the list leaves ME with no unread fans.
        assertEquals(0, ProfileService.get().unreadFans(ME));
    }

    @Test
    public void newFanArrivesByPushWhileTheListIsShown() {
        FollowService.get().follow("20002", ME);
        XListView list = open();
        assertEquals(List.of("Bob"), names(list));

        // This follow happens after the screen is open, so only a push can bring it into the list.
        FollowService.get().follow("20003", ME);
        idle();
        // A second idle also runs work posted while the first round was being handled.
        idle();
        assertEquals(List.of("Carol", "Bob"), names(list));
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // The manager's snapshot holds both fans, not only what the list shows.
        assertEquals(2L, ((FansManager) app.getManager(218)).getFansSnapshot().size());
    }

    @Test
    public void noFansShowsTheEmptyHint() {
        XListView list = open();
        assertTrue(names(list).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        assertEquals("还没有粉丝关注你", ((TextView) list.findViewById(R.id.emptyText)).getText().toString());
    }
    @Test
    public void fanWhoLeavesIsRemovedByThePush() {
        FollowService.get().follow("20002", ME);
        FollowService.get().follow("20003", ME);
        XListView list = open();
        // The unfollow reaches the open list by push, without reopening the screen.
        FollowService.get().unfollow("20003", ME);
        idle();
        assertEquals(List.of("Bob"), names(list));
    }

    @Test
    public void failedAnswerKeepsTheFansShownBefore() {
        FollowService.get().follow("20002", ME);
        open();
        // After the reset ME's account no longer exists, so the second open's fetch fails. The
        // list still shows Bob, kept from the first open.
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        XListView list = open();
        assertEquals(List.of("Bob"), names(list));
        assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
    }
    @Test
    public void longPressRemovesTheFan() {
        FollowService.get().follow("20002", ME);
        XListView list = open();
        // Child 1 is Bob's row, because child 0 is the hint.
        View bob = list.getChildAt(1);
        // The listener is called directly, with position 1 and id 0, in place of a real long
        // press.
        list.getOnItemLongClickListener().onItemLongClick(list, bob, 1, 0);
        ActionSheet sheet = (ActionSheet) ShadowDialog.getLatestDialog();
        // The action sheet's entry is found by its text anywhere in the dialog's view tree and
        // then tapped.
        find(sheet.getWindow().getDecorView(), "移除粉丝").performClick();
        idle();
        // Bob no longer follows anyone, and the list is left with no fans.
        assertTrue(FollowService.get().following("20002").isEmpty());
        assertTrue(names(list).isEmpty());
    }
}
