/*
 * Robolectric tests of DecideNotifyDialog, built from FriendNotifyInfo items on a SplashActivity
 * after a login. Tapping a friend's row dismisses the dialog and opens QIMMiniCardActivity at that
 * friend. A single friend's card counts the stories and shows one view per video. The main screen
 * shows the pending dialog when it resumes.
 */
package com.qq.im.Friend.notify;

import com.qq.im.capture.friend.QIMFriendManager;
import com.qq.im.capture.QIMManager;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.im.profile.QIMMiniCardActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.Arrays;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecideNotifyDialogTest {

    /**
     * Builds a notify entry with the given number of videos, with ids v0, v1 and so on; the cover
     * files don't exist, so no image loads.
     */
    private static FriendNotifyInfo info(String uin, String nick, int videos) {
        FriendNotifyInfo info = new FriendNotifyInfo();
        info.fromUin = uin;
        info.nickName = nick;
        for (int i = 0; i < videos; i++) {
            VideoInfo v = new VideoInfo();
            v.videoId = "v" + i;
            v.videoCoverUrl = "file:///none/" + i + ".jpg";
            info.videoInfos.add(v);
        }
        return info;
    }

    /**
     * Depth-first search where the first match wins; returns null when no TextView has exactly
     * this text.
     */
    private static View find(View root, String text) {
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

    /**
     * Resets the server, adds account 10001 and logs it in through account manager 0, and idles so
     * the login settles. Then it starts a SplashActivity to host the dialog.
     */
    private static SplashActivity host() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void tappedFriendOpensTheMiniCardsAtThatFriend() {
        SplashActivity activity = host();
        // 20002 has no videos and 20003 has one; the order of this list is the order of the cards.
        DecideNotifyDialog dialog = new DecideNotifyDialog(activity, Arrays.asList(info("20002", "Bob", 0), info("20003", "Carol", 1)));
        dialog.show();

        // The click goes to the parent of the name's TextView, the row itself.
        View carol = find(dialog.getWindow().getDecorView(), "Carol");
        ((View) carol.getParent()).performClick();

        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QIMMiniCardActivity.class.getName(), started.getComponent().getClassName());
        // Index 1 is the tapped 20003, second in the list handed to the dialog.
        assertEquals(1, started.getIntExtra("curIndex", -1));
        ArrayList<ProfileActivity$AllInOne> cards = started.getParcelableArrayListExtra("AllInOneList");
        // All the dialog's friends are passed, not only the tapped one, with the tapped friend
        // marked by curIndex.
        assertEquals(2, cards.size());
        assertEquals("20003", cards.get(1).uin);
        // Each card carries entry type 115.
        assertEquals(115, cards.get(1).profileEntryType);
    }

    @Test
    public void oneFriendCardCountsTheStories() {
        DecideNotifyDialog dialog = new DecideNotifyDialog(host(), Arrays.asList(info("20002", "Bob", 2)));
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        // The 2 in the text follows the two videos of the single friend.
        assertEquals("更新了2个日迹", ((TextView) root.findViewById(R.id.recentnews)).getText().toString());
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.friend_decide_videos)).getChildCount());
    }

    @Test
    public void theMainScreenShowsTheDialogOwedAfterTheRecommendedFriends() {
        // The controller is built before host() resets the server and logs in, and set up after
        // it, so creation sees the logged-in account.
        ActivityController<SplashActivity> main = Robolectric.buildActivity(SplashActivity.class);
        host();
        main.setup();
        // Manager 11 holds the first-login flag and the notify list that the main screen reads.
        QIMFriendManager friends = (QIMFriendManager) QIMManager.getInstance().getManager(11);
        friends.setFirstLogin(true);
        friends.setAddFriendNotifyInfo(Arrays.asList(info("20002", "Bob", 1)));
        DecideListDialogUtils.decideDialogPending = true; // the recommended-friends screen closed

        // pause followed by resume runs onResume again, now with the pending flag set.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The shown dialog is read from a static field of DecideListDialogUtils.
        assertTrue(DecideListDialogUtils.dialog.isShowing());
        assertNotNull(find(DecideListDialogUtils.dialog.getWindow().getDecorView(), "Bob"));
    }
}
