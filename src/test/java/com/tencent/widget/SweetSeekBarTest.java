package com.tencent.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
