/*
 * Exercises how DraggableView settles a FrameLayout card that fills a 1080 by 1920 view. setUp
 * lays the view out by hand and registers a listener that records the maximized, minimized and
 * dismissed callbacks in order. drag sends a down, ten moves and an up through dispatchTouchEvent,
 * advancing the looper clock 16 ms before each move. It then steps the clock and calls
 * computeScroll 200 times so the settle can run to its end. One test drags far below the collapsed
 * height and expects dismissal; the other lets go near the top and expects the card fully open.
 */
package com.qq.im.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mini card's drag: a card starts collapsed, dragged far down it slides out and is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class DraggableViewTest {

    private DraggableView view;
    private View card;
    /**
     * Callback names in arrival order; the tests check whether one is present or which came last.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DraggableView(activity);
        view.minScale = 0.8f;
        card = new FrameLayout(activity);
        view.addView(card, new FrameLayout.LayoutParams(-1, -1));
        view.setDraggableListener(new DraggableView.DraggableListener() {
            @Override public void onMaximized() { events.add("maximized"); }
            @Override public void onOffsetChanged(int i) { }
            @Override public void onDragProgress(int i, float f) { }
            @Override public void onMinimized() { events.add("minimized"); }
            @Override public void onDismissed() { events.add("dismissed"); }
        });
        activity.setContentView(view, new FrameLayout.LayoutParams(1080, 1920));
        // Measuring and laying out by hand gives the view and card fixed bounds at once, so
        // getCollapsedHeight and card.getTop are valid before any drag.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the card from y by dy in steps and lets go, then runs the settle animation to its end. */
    private void drag(int y, int dy) {
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t, which makes them one gesture; x stays at 540, the
        // middle of the width, so only the vertical position changes.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Move i puts the finger at y + dy * i / 10 in integer arithmetic, so the tenth move
            // reaches y + dy; for dy 200 the moves are 20 px apart.
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 540, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 540, y + dy, 0));
        // 200 frames of 16 ms, about 3.2 seconds, with computeScroll called by hand because
        // nothing is drawn.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    @Test
    public void cardDraggedFarDownIsDismissed() {
        // A fresh card starts collapsed, with its top at the collapsed height.
        assertEquals(view.getCollapsedHeight(), card.getTop());
        // The finger starts 100 px below the card's top and moves down three collapsed heights
        // plus 200 px; after the settle, the card's top has moved down by its full height.
        drag(card.getTop() + 100, 3 * view.getCollapsedHeight() + 200);
        assertTrue(events.toString(), events.contains("dismissed"));
        assertEquals(card.getHeight(), card.getTop());
    }

    @Test
    public void cardLetGoNearTheTopOpensFully() {
        // Moving up by the collapsed height less 20 lets go with the card's top 20 px below the
        // view's top, and the settle carries it to 0.
        drag(card.getTop() + 100, -view.getCollapsedHeight() + 20);
        assertEquals(0, card.getTop());
        assertEquals("maximized", events.get(events.size() - 1));
    }
}
