/*
 * Follows a share group from the signed-in account's profile card to the group's own page. The
 * test creates a group with two videos through chained requests and opens QIMProfileActivity for
 * the own account. It picks the tab by its title and checks the strip of covers. It then opens the
 * group page both by pulling the strip past its end and by tapping the row, and reads the name and
 * counts shown by QQStoryShareGroupProfileActivity. A second test starts that page for a group id
 * the server does not know. The qualifiers make every test's screen 360dp wide and 1600dp tall.
 */
package com.tencent.biz.qqstory.shareGroup.infocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.views.ProfileTabTitleView;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.network.request.AddGroupVideoRequest;
import com.tencent.biz.qqstory.network.request.CreateShareGroupRequest;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.StoryHomeHorizontalListView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QQStoryShareGroupProfileActivityTest {

    /**
     * Fifty rounds of idling with a 20 ms sleep between them, about one second in all. Unlike a
     * condition wait, this always runs the whole time, which gives background work time to post
     * back to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Unlike findViewById, this skips views with the id that are not shown. It returns the first
     * shown match in depth-first order, or null when there is none.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The own card's 圈子 tab: a group's row shows its videos' covers; the row (and its strip pulled past its end) opens its page with its name and counts. */
    @Test(timeout = 60000)
    public void groupRowOfTheCircleTabOpensTheGroupsPage() throws Exception {
        Server.reset();
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "pw", "Me");
        StoryService.get().addVideo(me, "v1", "http://127.0.0.1:1/v1.mp4", "http://127.0.0.1:1/v1.jpg", 1000L);
        StoryService.get().addVideo(me, "v2", "http://127.0.0.1:1/v2.mp4", "http://127.0.0.1:1/v2.jpg", 2000L);
        CreateShareGroupRequest create = new CreateShareGroupRequest();
        create.name = "周末爬山";
        // The add is sent from the create's callback because it needs the new group's id. Its own
        // callback is null, so nothing waits on it except idle().
        CmdTaskManger.getInstance().sendRequest(create, (request, response, error) -> {
            AddGroupVideoRequest add = new AddGroupVideoRequest();
            add.shareGroupId = ((CreateShareGroupRequest.Response) response).group.shareGroupId;
            add.vids = Arrays.asList("v1", "v2");
            CmdTaskManger.getInstance().sendRequest(add, null);
        });
        idle();
        Intent own = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class).putExtra("AllInOne", new ProfileActivity$AllInOne(me, 0));
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, own).setup().get();
        idle();
        LinearLayout titles = card.findViewById(R.id.profile_title_container);
        for (int i = 0; i < titles.getChildCount(); i++) {
            // The tab is found by its title text rather than by position.
            if ("圈子".contentEquals(((ProfileTabTitleView) titles.getChildAt(i)).titleText.getText())) {
                titles.getChildAt(i).performClick();
            }
        }
        idle();
        // the strip lays out the videos' covers, newest first
        StoryHomeHorizontalListView strip = (StoryHomeHorizontalListView) shown(card.getWindow().getDecorView(), R.id.story_share_group_horizontal_list);
        List<String> covers = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            covers.add(((URLDrawable) ((ImageView) strip.getChildAt(i)).getDrawable()).getURL().toString());
        }
        assertEquals(Arrays.asList("http://127.0.0.1:1/v2.jpg", "http://127.0.0.1:1/v1.jpg"), covers);
        // pulled past its right end and let go, the strip opens the page too
        long t = SystemClock.uptimeMillis();
        // DOWN at x 300, then MOVE events at 240, 180, 120, 60 and 0, then UP at 0: a 300-pixel
        // drag to the left, all stamped with the same time.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 40, 0));
        for (int x = 240; x >= 0; x -= 60) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 40, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 40, 0));
        // getNextStartedActivity takes the intent off the queue, so the call below sees only the
        // one started by the tap. Its share_group_id must match the one from the pull.
        String pulledTo = shadowOf(card).getNextStartedActivity().getStringExtra("share_group_id");
        shown(card.getWindow().getDecorView(), R.id.story_share_group_info_layout).performClick();

        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(pulledTo, opened.getStringExtra("share_group_id"));
        // The tap's intent is expected to carry id_type 2, and the page is then built from that
        // very intent.
        assertEquals(2, opened.getIntExtra("id_type", 0));
        QQStoryShareGroupProfileActivity page = Robolectric.buildActivity(QQStoryShareGroupProfileActivity.class, opened).setup().get();
        assertEquals("圈子", text(page, R.id.ivTitleName));
        assertEquals("周末爬山", text(page, R.id.share_group_profile_name));
        // The member count is 1, only the creator, and the video count is 2, each shown appended
        // to its label.
        assertEquals("成员1", text(page, R.id.share_group_profile_members));
        assertEquals("小视频2", text(page, R.id.share_group_profile_videos));
    }

    @Test
    public void anUnknownGroupIsSaidToBeSo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started through its own start method, and the page built from the intent it
        // started must report the group as unknown.
        QQStoryShareGroupProfileActivity.start(from, 2, "no_such_group", null, 5, 89);
        QQStoryShareGroupProfileActivity page = Robolectric.buildActivity(QQStoryShareGroupProfileActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("圈子不存在", text(page, R.id.share_group_profile_name));
        // For an unknown group the members line is not shown at all.
        assertFalse(page.findViewById(R.id.share_group_profile_members).isShown());
    }
}
