package com.tencent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    @Test
    public void onlyTheItemsOnScreenAreViewsAndScrollingKeepsTheirPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalListView list = new HorizontalListView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 100));
        list.setDividerWidth(10);
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 20;
            }

            public Object getItem(int position) {
                return "item " + position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convert, ViewGroup parent) {
                TextView view = convert != null ? (TextView) convert : new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(90, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setText("item " + position);
                return view;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // 300 px show items 0..2 fully (100 px each with the divider) and nothing more.
        assertEquals(0, list.getFirstVisiblePosition());
        assertEquals(2, list.getLastVisiblePosition());

        list.scrollToItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, list.getFirstVisiblePosition());
        assertEquals("item 7", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(0, list.getChildAt(0).getLeft());
        assertNull(list.getChildAtPosition(2));

        // The end: the last item ends at the right edge.
        list.scrollToItem(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, list.getLastVisiblePosition());
        assertEquals(300, list.getChildAt(list.getChildCount() - 1).getRight());
    }
}
