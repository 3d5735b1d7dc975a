/*
 * Checks end to end that a share group made through the story channel shows up on its owner's
 * profile card. Account 10001 logs in and creates a group with CreateShareGroupRequest, then fills
 * it with v1 and v2 through AddGroupVideoRequest. Next, the feed tab's own avatar on
 * SplashActivity opens QIMProfileActivity, and the 圈子 tab is clicked. The tall screen qualifier
 * gives the card room to lay out that tab's views. idle runs the looper for a fixed time rather
 * than waiting on a condition. shown searches the view tree for a visible view with a given id.
 */
package com.qq.im.profile.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.views.ProfileTabTitleView;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.request.AddGroupVideoRequest;
import com.tencent.biz.qqstory.network.request.CreateShareGroupRequest;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.StoryHomeHorizontalListView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.Arrays;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoryShareGroupFrameTest {

    /**
     * Set by send's callback; the create response is read from it before the next send overwrites
     * it.
     */
    private BaseResponse response;

    private static void idle() throws InterruptedException {
        // Thirty rounds of 20 ms give posted work about 600 ms; with no condition checked,
        // anything slower is still pending afterwards.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void send(NetworkRequest request) {
        CmdTaskManger.getInstance().sendRequest(request, new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = rsp;
            }
        });
        // The response is read straight after, so the callback must run within this one pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(View v, int id) {
        // A view counts only if it has the id and is shown; a matching but hidden view is passed
        // over, and its children are still searched depth first.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        // The loop condition also acts as the type check, so a view that is not a ViewGroup ends
        // its branch with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A group the account made and filled through the server shows on its own card's 圈子 tab, opened from the feed tab's avatar, with its videos in the strip, newest first. */
    @Test(timeout = 60000)
    public void ownCircleTabListsAGroupMadeAtTheServerWithItsVideos() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        StoryService.get().addVideo("10001", "v1", "http://127.0.0.1:1/v1.mp4", "http://127.0.0.1:1/v1.jpg", 1000L);
        StoryService.get().addVideo("10001", "v2", "http://127.0.0.1:1/v2.mp4", "http://127.0.0.1:1/v2.jpg", 2000L);
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        CreateShareGroupRequest create = new CreateShareGroupRequest();
        create.name = "周末爬山";
        send(create);
        AddGroupVideoRequest add = new AddGroupVideoRequest();
        // The group id comes from the create response, so the add must follow the create.
        add.shareGroupId = ((CreateShareGroupRequest.Response) response).group.shareGroupId;
        add.vids = Arrays.asList("v1", "v2");
        send(add);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tab 2 is the feed tab, and it holds the activity_feeds_self_avatar view clicked next.
        splash.switchToTab(new Intent().putExtra("main_tab_id", 2));
        idle();
        splash.findViewById(R.id.activity_feeds_self_avatar).performClick();
        // The avatar starts the profile card for a result, and the card is built from that intent.
        Intent own = shadowOf(splash).getNextStartedActivityForResult().intent;
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, own).setup().get();
        idle();
        LinearLayout titles = card.findViewById(R.id.profile_title_container);
        for (int i = 0; i < titles.getChildCount(); i++) {
            // The tab is found by its title text, not its position; if no title matches, nothing
            // is clicked and the shown lookups below return null.
            if ("圈子".contentEquals(((ProfileTabTitleView) titles.getChildAt(i)).titleText.getText())) {
                titles.getChildAt(i).performClick();
            }
        }
        idle();

        View root = card.getWindow().getDecorView();
        assertEquals("周末爬山", ((TextView) shown(root, R.id.story_share_group_info_name)).getText().toString());
        // The description carries the group's one member and two videos.
        assertEquals("成员1 · 小视频2", ((TextView) shown(root, R.id.story_share_group_info_desc)).getText().toString());
        Adapter strip = ((StoryHomeHorizontalListView) shown(root, R.id.story_share_group_horizontal_list)).getAdapter();
        assertEquals(2, strip.getCount());
        // The strip lists newest first: v2, with the higher time value, comes before v1.
        assertEquals("http://127.0.0.1:1/v2.jpg", ((StoryVideoItem) strip.getItem(0)).mVideoThumbnailUrl);
        assertEquals("v1", ((StoryVideoItem) strip.getItem(1)).mVid);
    }
}
