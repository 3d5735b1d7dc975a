/*
 * Builds a RecyclerView with a VirtualLayoutManager and a DelegateAdapter that joins banner,
 * invite and bottom adapters, then lays it out at a fixed size. It checks that the rows appear in
 * that order and that the banner shows the friend count, then hides the invite row and checks that
 * only two rows remain.
 */
package com.qq.friendstory.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.widget.vlayout.DelegateAdapter;
import com.tencent.widget.vlayout.VirtualLayoutManager;
import com.tencent.widget.vlayout.layout.LinearLayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The sections of the best-friend list, as its container joins them, lay out in order; hiding the invite row takes it out. */
@RunWith(RobolectricTestRunner.class)
public class BestFriendSectionsTest {

    @Test
    public void inviteRowLeavesTheListWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list fills the activity's content view, so it has a parent when measured.
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, -1));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, false);
        list.setAdapter(adapter);
        BannerHeaderAdapter banner = new BannerHeaderAdapter(activity, new LinearLayoutHelper());
        InviteFriendAdapter invite = new InviteFriendAdapter(activity, new LinearLayoutHelper());
        BottomAdapter bottom = new BottomAdapter(activity, new LinearLayoutHelper());
        // The order of this list is the order of the rows on screen.
        adapter.setAdapters(Arrays.asList(banner, invite, bottom));
        // With a count of 3 the banner detail reads 3 of 20.
        banner.setFriendCount(3);
        layout(list);

        // One row per section, and a height of 1920 px fits all three.
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0).getTop() < list.getChildAt(1).getTop());
        // The invite row is itself the TextView that holds the invite string.
        assertEquals(activity.getString(R.string.bestfriend_invite), ((TextView) list.getChildAt(1)).getText().toString());
        TextView detail = list.getChildAt(0).findViewById(R.id.frame_banner_detail);
        assertEquals("已添加密友数量：3/20", detail.getText().toString());

        // After GONE the list has only two children, so the bottom row moves to index 1.
        invite.setShowInvite(View.GONE);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1) instanceof FrameLayout);
    }

    /**
     * RecyclerView only adds children during a layout pass, so the helper idles pending posts,
     * then measures at exactly 1080 by 1920 and lays out. Every change of state needs another
     * call.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
