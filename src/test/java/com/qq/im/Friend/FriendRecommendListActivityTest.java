/*
 * Opens FriendRecommendListActivity with recommended friends passed in the intent. It checks that
 * confirming sends friend requests, seen in the server's applicant lists, only for ticked rows,
 * and that a friend with a remark but no nick is shown by the remark. open resets and seeds the
 * server before each activity, and waitFor polls until a request lands.
 */
package com.qq.im.Friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recommended friends after sign-in: the ticked ones get a friend request. */
@RunWith(RobolectricTestRunner.class)
public class FriendRecommendListActivityTest {

    /** Confirmed, one friend unticked and confirmed again: the second request goes only to the friends still ticked. */
    @Test
    public void aSecondConfirmAsksOnlyTheFriendsStillTicked() throws Exception {
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        // Both rows start ticked, so the first confirm asks both friends.
        FriendRecommendListActivity page = open(me, friend(20002L, "Bob", null), friend(20003L, "Carol", null));
        page.findViewById(R.id.friend_recommend_confirm).performClick();
        // Only the request to 20003 is waited for here; the one to 20002 is not checked.
        waitFor(me, "20003");
        // Both earlier requests are declined, so the later checks can only see requests from the
        // second confirm.
        FriendService.get().decide("20002", me, false);
        FriendService.get().decide("20003", me, false);

        ListView list = (ListView) page.findViewById(R.id.recomm_list);
        // Clicking the row view for position 1, friend 20003, unticks it.
        list.getAdapter().getView(1, null, list).performClick();
        page.findViewById(R.id.friend_recommend_confirm).performClick();
        waitFor(me, "20002");
        // 20003 was unticked, so no new request from the user reaches it.
        assertFalse(FriendService.get().applicants("20003").contains(me));
    }

    /** A friend with a remark but no nick is listed with the remark. */
    @Test
    public void aFriendWithARemarkButNoNickShowsTheRemark() {
        FriendRecommendListActivity page = open(BaseApplicationImpl.getApplication().getRuntime().getAccount(), friend(20002L, null, "Bo"));
        ListView list = (ListView) page.findViewById(R.id.recomm_list);
        TextView nick = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.friend_recommend_nick);
        // With no nick, the remark is shown alone in parentheses.
        assertEquals("(Bo)", nick.getText().toString());
    }

    /**
     * Passes the friends as a parcelable list under key_friends_list; setup takes the activity
     * through create, start and resume.
     */
    private static FriendRecommendListActivity open(String me, FriendRecommendAdapter$RecommendFriend... friends) {
        Server.reset();
        Server.get().addAccount(me, "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        ArrayList<FriendRecommendAdapter$RecommendFriend> list = new ArrayList<FriendRecommendAdapter$RecommendFriend>();
        for (FriendRecommendAdapter$RecommendFriend f : friends) {
            list.add(f);
        }
        Intent intent = new Intent().putParcelableArrayListExtra("key_friends_list", list);
        return Robolectric.buildActivity(FriendRecommendListActivity.class, intent).setup().get();
    }

    private static FriendRecommendAdapter$RecommendFriend friend(long uin, String nick, String remark) {
        FriendRecommendAdapter$RecommendFriend f = new FriendRecommendAdapter$RecommendFriend();
        f.uin = uin;
        f.nick = nick;
        f.remark = remark;
        return f;
    }

    /**
     * Up to 250 rounds, 20 ms apart (about five seconds), idling the main looper each time; the
     * final assert makes a timeout fail here.
     */
    private static void waitFor(String from, String to) throws Exception {
        for (int i = 0; i < 250 && !FriendService.get().applicants(to).contains(from); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, FriendService.get().applicants(to).contains(from));
    }
}
