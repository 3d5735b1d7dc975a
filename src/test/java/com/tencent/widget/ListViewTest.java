/*
 * Exercises XListView's pull-down header with synthetic touch events on a 300 by 600 list of three
 * rows. A TextView with a minimum height of 60 is set as the over-scroll header, and an
 * OverScrollViewListener records which callbacks fire. The tests drag by set distances, then check
 * the last event, how often the header became fully visible and the height of the list's first
 * child. They also check that a pull starting on a row does not become a long press.
 */
package com.tencent.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListViewTest {

    /**
     * Sends a down at fromY, ten moves in even steps 10 ms apart, and an up at toY 200 ms after
     * the down, then idles; from 100 to 140, the moves land at 104, 108 and so on up to 140.
     */
    static void drag(ListView list, float fromY, float toY, List<String> events) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePullHeaderStaysOnlyWhenReleasedFullyShownAndTheListenerHoldsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 600));
        TextView header = new TextView(activity);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        header.setMinHeight(60);
        header.setText("pull");
        List<String> events = new ArrayList<>();
        // A one-element array, so the listener's return value can be changed after the listener is
        // created.
        boolean[] hold = { true };
        list.setOverScrollHeader(header);
        list.setOverScrollListener(new OverScrollViewListener() {
            public void onHeaderPartlyVisible(int count, View h, ListView l) {
                events.add("partly");
            }

            public void onHeaderFullyVisible(int count, View h, ListView l) {
                events.add("fully");
            }

            public boolean onHeaderReleasedFullyVisible(int count, View h, ListView l) {
                events.add("released fully");
                return hold[0];
            }

            public void onHeaderReleasedPartlyVisible(int count, View h, ListView l) {
                events.add("released partly");
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
        shadowOf(Looper.getMainLooper()).idle();
        // The test watches this first child's layout height: 0 when the header is closed and 60
        // while it is held open.
        View holder = list.getChildAt(0);

        // A 40 pixel pull ends as a partly visible release and leaves the height at 0.
        drag(list, 100, 140, events);
        assertEquals("released partly", events.get(events.size() - 1));
        assertEquals(0, holder.getLayoutParams().height);

        events.clear();
        // A 200 pixel pull must report fully visible once, not on every move past that point;
        // because the listener returns true, the height stays at 60.
        drag(list, 100, 300, events);
        assertEquals(1, events.stream().filter("fully"::equals).count());
        assertEquals("released fully", events.get(events.size() - 1));
        assertEquals(60, holder.getLayoutParams().height);

        // Closing the header directly brings the height back to 0.
        list.springBackOverScrollHeaderView();
        assertEquals(0, holder.getLayoutParams().height);
    }

    /**
     * Builds the list used by the later tests. The header has no layout params of its own, and the
     * listener records only releases and returns false, so the header is never held.
     */
    private static XListView pullList(Activity activity, List<String> events) {
        XListView list = new XListView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 600));
        TextView header = new TextView(activity);
        header.setMinHeight(60);
        list.setOverScrollHeader(header);
        list.setOverScrollListener(new OverScrollViewListener() {
            public void onHeaderPartlyVisible(int count, View h, ListView l) {
            }

            public void onHeaderFullyVisible(int count, View h, ListView l) {
            }

            public boolean onHeaderReleasedFullyVisible(int count, View h, ListView l) {
                events.add("released fully");
                return false;
            }

            public void onHeaderReleasedPartlyVisible(int count, View h, ListView l) {
                events.add("released partly");
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void aSlowPullThatShowsAThirdOfTheHeaderIsReleasedPartly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        XListView list = pullList(activity, events);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // Ten moves of 4 pixels, 20 ms apart, with the looper advanced by the same time so posted
        // work runs between moves.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, 100 + i * 4, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, 140, 0));
        // Exactly one callback may be recorded; the 40 pixel pull must not end as a fully visible
        // release.
        assertEquals("[released partly]", events.toString());
    }

    @Test
    public void pullingTheHeaderFromAnItemDoesNotLongPressIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        XListView list = pullList(activity, events);
        // The cast picks the interface the lambda implements; if a long press fires, the listener
        // adds "long press" to events.
        list.setOnItemLongClickListener((AdapterView$OnItemLongClickListener) (parent, view, position, id) -> {
            events.add("long press");
            return true;
        });
        long t = SystemClock.uptimeMillis();
        // The down lands on a row, then the finger moves 40 pixels down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 60, 0));
        // A full second of looper time passes with the finger down, longer than the platform's
        // long-press timeout, so a long press would fire here unless the pull prevents it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1020, MotionEvent.ACTION_UP, 50, 60, 0));
        assertEquals("[released partly]", events.toString());
    }
}
