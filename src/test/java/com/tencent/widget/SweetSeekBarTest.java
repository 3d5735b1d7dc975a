/*
 * Lays a SweetSeekBar out at a fixed 200 by 800 and watches it only from outside. One test keeps
 * every label given to its text animation and expects reset to leave "1.0x" as the last one. The
 * other records where bitmaps are drawn while a tap near the top is animated, and lets the main
 * looper's clock decide how far that animation has run between draws.
 */
package com.tencent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SweetSeekBarTest {

    @Test
    public void theZoomSliderDrawsItsTicksAndResetsTo1x() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SweetSeekBar bar = new SweetSeekBar(activity, null);
        final List<String> labels = new ArrayList<String>();
        bar.setTextAnimation(new SweetSeekBar$TextAnimation() {
            public void showText(String text) {
                labels.add(text);
            }
        });
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 800);
        bar.draw(new Canvas(Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888)));
        bar.reset();
        assertEquals("1.0x", labels.get(labels.size() - 1));
    }

    @Test
    public void aTappedTickDrawsTheThumbOnItsWayThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SweetSeekBar bar = new SweetSeekBar(activity, null);
        bar.setTextAnimation(text -> { });
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 800);
        final List<Float> tops = new ArrayList<Float>();
        // Only this drawBitmap overload is recorded, and it never calls super, so nothing is
        // actually painted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                tops.add(top); // the thumb comes first, then the ticks
            }
        };
        bar.draw(canvas);
        float start = tops.get(0);
        // While the choreographer is paused, frame callbacks run only as idleFor advances the main
        // looper's clock, so each idleFor sets how much animation time has passed.
        ShadowChoreographer.setPaused(true);
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point 10 ms apart make a tap; y 10 is near the top, so the thumb
        // should rise and its recorded top shrink.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tops.clear();
        bar.draw(canvas);
        float midway = tops.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tops.clear();
        bar.draw(canvas);
        float end = tops.get(0);
        // Each step must move the thumb up by more than 50 px: with a start of 700 and an end of
        // 10, midway must lie strictly between 60 and 650.
        assertTrue(start + " > " + midway + " > " + end, start - 50 > midway && midway > end + 50);
    }
}
