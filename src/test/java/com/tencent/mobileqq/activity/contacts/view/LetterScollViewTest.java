/*
 * Checks that a touch on the letter index bar reports the letter under the finger through its
 * select listener. The test fills the bar's letters and registers a listener that records each
 * reported letter. It then sizes the view by hand and sends a single down event.
 */
package com.tencent.mobileqq.activity.contacts.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetterScollViewTest {

    /** With three letters, a touch in the lower third of the bar picks the third letter. */
    @Test
    public void touchPicksTheLetterUnderTheFinger() {
        LetterScollView bar = new LetterScollView(BaseApplicationImpl.getApplication());
        bar.letters.put("A", 0);
        bar.letters.put("B", 5);
        bar.letters.put("C", 9);
        final List<String> picked = new ArrayList<>();
        bar.setOnTouchSelectChangeListener(new LetterScollView$OnTouchSelectChangeListener() {
            public void onLetterSelected(String letter) {
                picked.add(letter);
            }

            public void onTouchStateChanged(boolean touching) {
            }
        });
        // The bar has no parent, so it is measured at a fixed 40 px width and laid out 300 px high
        // by hand. Three letters give 100 px each, so the touch at y 250 falls in the 200–300 band
        // of "C".
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 40, 300);

        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 250, 0));

        // Exactly one entry is expected, since the single down event must report once.
        assertEquals(java.util.Arrays.asList("C"), picked);
    }
}
