/*
 * Builds a PickedVideoListView of type 1 holding a "New" entry and two albums, lays it out at 2000
 * by 600, and taps cover views found by walking the child tree. The list's first child holds one
 * view per item, in order; each item's first child is a container whose first child is the cover.
 * The listener records clicks and deletes as strings, so one expected sequence checks both the
 * selection move and what delete reports.
 */
package com.qq.im.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickedVideoListViewTest {

    /** Single select: tapping a second album's cover moves the selection; its delete button reports the album. */
    @Test
    public void tapSelectsOneAlbumAndDeleteReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickedVideoListView list = new PickedVideoListView(activity);
        list.setType(1);
        final List<String> events = new ArrayList<String>();
        list.setListener(new PickedVideoListView$PickedVideoListViewListener() {
            public void onDelete(int position, PickedVideoListView$PickedVideoData item) { events.add("delete " + item.text); }
            public void onItemClick(int position, PickedVideoListView$PickedVideoData item) { events.add("click " + item.text); }
        });
        // The drawable is looked up by name in the app's package; any drawable serves as cover art
        // here.
        int art = activity.getResources().getIdentifier("aio_beauty_video_default_bg", "drawable", "com.tencent.qim");
        PickedVideoListView$PickedVideoData trip = new PickedVideoListView$PickedVideoData(1, "Trip", art);
        PickedVideoListView$PickedVideoData food = new PickedVideoListView$PickedVideoData(2, "Food", art);
        // The item with id -1 takes position 0, so Trip and Food sit at positions 1 and 2, the
        // indexes that cover and the delete lookup use.
        list.addItem(new PickedVideoListView$PickedVideoData(-1, "New", art), false);
        list.addItem(trip, false);
        list.addItem(food, false);
        // refreshList after the adds builds the item views that the lookups below walk.
        list.refreshList();
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(2000, 600));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Laying out by hand at 2000 px wide gives all three items room, so their views exist
        // before the clicks.
        root.layout(0, 0, 2000, 600);

        cover(list, 1).performClick();
        cover(list, 2).performClick();
        // The second tap moved the selection from Trip to Food.
        assertFalse(trip.isSelected());
        assertTrue(food.isSelected());

        // Position 1 is Trip, so its delete button reports Trip even though Food is the selected
        // item.
        ViewGroup item = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        item.findViewById(activity.getResources().getIdentifier("doodle_item_delete_btn", "id", "com.tencent.qim")).performClick();
        assertEquals("[click Trip, click Food, delete Trip]", events.toString());
    }

    private static View cover(PickedVideoListView list, int position) {
        // Depends on the fixed nesting: list, then its first child, then the item, then the
        // container, then the cover.
        ViewGroup item = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(position);
        ViewGroup container = (ViewGroup) item.getChildAt(0);
        return container.getChildAt(0);
    }
}
