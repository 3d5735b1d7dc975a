/*
 * Checks that PathDesc scales a stroke from DoodleParam's rect onto whatever canvas it draws on. A
 * horizontal stroke at y 50 in a 100-by-100 space is set up and drawn onto a 200-pixel bitmap.
 * Pixel (100,100) must then be red and (100,20) must stay transparent. Native graphics mode makes
 * Canvas write real pixels.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathDescTest {

    @Test
    public void aStrokeTakenOnA100SquareIsDrawnStretchedOntoA200Canvas() {
        DoodleParam param = new DoodleParam();
        param.setRect(100, 100);
        PathDesc stroke = new PathDesc(param, 0xffff0000, new ArrayList(), -1);
        stroke.moveTo(10, 50);
        stroke.lineTo(50, 50, 100);
        stroke.lineTo(90, 50, 200);
        // setup() must succeed and yield at least one segment before draw is called.
        assertTrue(stroke.setup());
        assertTrue(stroke.getSegmentCount() > 0);

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        stroke.draw(new Canvas(bitmap), true);

        // Scaling by 200/100 maps y 50 to 100 and the stroke's midpoint x 50 to 100, so (100,100)
        // lies on the line.
        assertEquals(0xffff0000, bitmap.getPixel(100, 100));
        // 0 is the untouched transparent value of a new ARGB_8888 bitmap, so the stroke must not
        // reach y 20.
        assertEquals(0, bitmap.getPixel(100, 20));
    }
}
