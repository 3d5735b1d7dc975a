/*
 * Places WaterfallStickerDrawable stickers on a DoodleLayout's face layer, then renders the doodle
 * view into a bitmap to check the fade-in. Nothing is drawn at first; after one second of looper
 * time the first animated value is 255 and pixels show. A second case puts a sticker with an empty
 * location beside one with a name and expects the time-only sticker to be shorter.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer$LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterfallStickerDrawableTest {

    /**
     * Builds the content from style 3 plus the location and time, and gives the drawable bounds
     * equal to its intrinsic size. It then hooks the drawable to the layout's drawableCallback, so
     * that invalidations during the animation reach the view. Finally it adds the sticker as a
     * face at (200, 300) with scale 1 and its intrinsic size.
     */
    private static WaterfallStickerDrawable placeSticker(DoodleLayout layout, String location, String time) {
        WaterfallStickerDrawable sticker = new WaterfallStickerDrawable(layout.getContext(), WaterfallStickerDrawable.buildContent(3, location, time));
        sticker.setBounds(0, 0, sticker.getIntrinsicWidth(), sticker.getIntrinsicHeight());
        sticker.setCallback(layout.drawableCallback);
        FaceLayer faces = layout.getFaceLayer();
        faces.addFace("info", "waterfall", sticker, new FaceLayer$LayerParams(200, 300, 1f, 0f, 0f, 0f, sticker.getIntrinsicWidth(), sticker.getIntrinsicHeight()), "", "", location, 3, sticker.getStickerStyle(), 0, 1);
        return sticker;
    }

    /**
     * Samples every second pixel in both directions, 360 × 640 = 230400 samples, and counts any
     * sample that is not the all-zero transparent colour.
     */
    private static int drawnPixels(DoodleLayout layout) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        layout.doodleView.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int y = 0; y < 1280; y += 2) {
            for (int x = 0; x < 720; x += 2) {
                if (bitmap.getPixel(x, y) != 0) drawn++;
            }
        }
        return drawn;
    }

    @Test
    public void locationStickerFadesInOnTheDoodleLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoodleLayout layout = new DoodleLayout(activity);
        // The raw numbers are read as measure specs with mode UNSPECIFIED and sizes 720 and 1280;
        // the explicit layout call fixes the bounds.
        layout.measure(720, 1280);
        layout.layout(0, 0, 720, 1280);
        // The location carries leading and trailing spaces, while the parse check below is given
        // the trimmed text.
        WaterfallStickerDrawable sticker = placeSticker(layout, " 深圳市南山区科技园 ", "12:30");

        assertEquals(3, sticker.getStickerStyle());
        // the name fills two rows of six cells; the time below them
        assertEquals(2, sticker.parseContent(WaterfallStickerDrawable.buildContent(3, "深圳市南山区科技园", "12:30")).length);
        // Nothing is drawn yet, because the looper has not run the fade-in.
        assertEquals(0, drawnPixels(layout));

        // One second of looper time is enough for the first animated value to reach 255 and for
        // the sticker to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(255, (int) sticker.animValues.get(0));
        assertTrue(drawnPixels(layout) > 0);
    }

    @Test
    public void stickerWithoutALocationShowsTheTimeOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoodleLayout layout = new DoodleLayout(activity);
        layout.measure(720, 1280);
        layout.layout(0, 0, 720, 1280);
        WaterfallStickerDrawable sticker = placeSticker(layout, "", "08:05");
        WaterfallStickerDrawable named = placeSticker(layout, "科技园", "08:05");

        // Without a location the sticker has no name rows, so it must be shorter than the one
        // named with a single place.
        assertTrue(sticker.getIntrinsicHeight() < named.getIntrinsicHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawnPixels(layout) > 0);
    }
}
