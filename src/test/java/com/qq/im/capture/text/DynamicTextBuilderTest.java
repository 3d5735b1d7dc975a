/*
 * Renders text stickers with native graphics, so bitmaps hold real pixels. DynamicTextBuilder
 * makes an item from a style type and its lines. The tests check sizes, drawn and animated frames,
 * empty text and unknown styles. They also check AnimTextDecodeWrapper sampling a serialized item
 * by nanosecond time inside a time range, and they loop over the 29 types in STYLES.
 */
package com.qq.im.capture.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicTextBuilderTest {

    private static final int[] STYLES = {
        DynamicTextBuilder.TYPE_NORMAL, DynamicTextBuilder.TYPE_LOCATION, DynamicTextBuilder.TYPE_SHAKING,
        DynamicTextBuilder.TYPE_SHADOW_BUBBLE, DynamicTextBuilder.TYPE_FLUORESCENCE, DynamicTextBuilder.TYPE_FRINGES,
        DynamicTextBuilder.TYPE_MID_NIGHT, DynamicTextBuilder.TYPE_SHOCK, DynamicTextBuilder.TYPE_SUPER_RICH,
        DynamicTextBuilder.TYPE_RANDOM_SIZE, DynamicTextBuilder.TYPE_FOLD_OVER, DynamicTextBuilder.TYPE_FOOD_ALONE,
        DynamicTextBuilder.TYPE_GRID, DynamicTextBuilder.TYPE_HELPLESS, DynamicTextBuilder.TYPE_I_DONOT_CARE,
        DynamicTextBuilder.TYPE_LANG, DynamicTextBuilder.TYPE_APATHY, DynamicTextBuilder.TYPE_RAIL_SAKURA,
        DynamicTextBuilder.TYPE_VLOG_SECOND, DynamicTextBuilder.TYPE_WORD_BLUR, DynamicTextBuilder.TYPE_WORD_CLOUD,
        DynamicTextBuilder.TYPE_SUPERNATURAL, DynamicTextBuilder.TYPE_JOURNEY, DynamicTextBuilder.TYPE_RELAXED_AFTERNOON,
        DynamicTextBuilder.TYPE_VLOG_FIRST, DynamicTextBuilder.TYPE_TAG, DynamicTextBuilder.TYPE_PEOPLE_SICK,
        DynamicTextBuilder.TYPE_BASIC_REGION, DynamicTextBuilder.TYPE_PINK_LAKE,
    };

    private static int whitePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Counts only pixels exactly equal to opaque white, so anti-aliased edge pixels
                // are left out; any count above zero satisfies the test.
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void typedTextIsLaidOutAndDrawnInEachStyle() {
        DynamicTextItem plain = new DynamicTextBuilder().createItem(DynamicTextBuilder.TYPE_NORMAL, Arrays.asList("MidNight"));
        DynamicTextItem longer = new DynamicTextBuilder().createItem(DynamicTextBuilder.TYPE_NORMAL, Arrays.asList("MidNight MidNight"));
        assertEquals("MidNight", plain.getText(0));
        assertTrue(plain.getWidth() > 0 && plain.getWidth() < longer.getWidth());
        Bitmap frame = plain.getFrameAt(0L);
        // The frame is the item's fractional width rounded up: a width of 52.3 gives 53 pixels.
        assertEquals((int) Math.ceil(plain.getWidth()), frame.getWidth());
        assertTrue("the white text shows", whitePixels(frame) > 0);

        // the export samples a kept sticker by time, 2 s into its range of 1 s to 5 s
        AnimTextDecodeWrapper decoder = new AnimTextDecodeWrapper(1, DynamicTextBuilder.toString(plain));
        decoder.setTimeRange(Collections.singletonList(new Pair<>(1000L, 5000L)));
        decoder.init();
        // Takes nanoseconds: 3000 * 1000 * 1000 is 3 s, which is 2 s after the range starts at 1
        // s, so the sample must equal the item's own frame at 2000 ms.
        Bitmap sampled = decoder.getNextGifFrame(3000L * 1000 * 1000);
        assertTrue(sampled.sameAs(plain.getFrameAt(2000L)));

        // an animated style comes in: half way through its enter animation it is not yet as it ends
        DynamicTextItem vlog = new DynamicTextBuilder().createItem(DynamicTextBuilder.TYPE_VLOG_SECOND, Arrays.asList("MidNight"));
        assertTrue(!vlog.getFrameAt(400L).sameAs(vlog.getFrameAt(800L)));

        for (int type : STYLES) {
            // Two lines, one mixing Chinese and Latin text, go through every style; each must give
            // an item, a frame and a nonzero size.
            DynamicTextItem item = new DynamicTextBuilder().createItem(type, new ArrayList<>(Arrays.asList("你好 MidNight", "MidNight")));
            assertNotNull("style " + type, item);
            assertNotNull(item.getFrameAt(0L));
            assertTrue("style " + type + " has a size", item.getWidth() > 0 && item.getHeight() > 0);
        }
    }

    @Test
    public void emptyTextStillLaysOutAndAnUnknownStyleGivesNothing() {
        for (int type : STYLES) {
            DynamicTextItem item = new DynamicTextBuilder().createItem(type, new ArrayList<>(Arrays.asList("", "")));
            assertTrue("style " + type, item.isEmpty());
            // A frame is drawn before the size is checked, and empty lines must still leave a
            // nonzero width and height.
            item.getFrameAt(0L);
            assertTrue("style " + type + " keeps a place to type into", item.getWidth() > 0 && item.getHeight() > 0);
        }
        // An unknown type and a string that does not parse both give null instead of throwing.
        assertNull(new DynamicTextBuilder().createItem(-5, Arrays.asList("x")));
        assertNull(new DynamicTextBuilder().createItemFromString("not a sticker"));

        // The JSON names type 0 with one line; the decoder returns null until init, before the
        // range and after release.
        AnimTextDecodeWrapper decoder = new AnimTextDecodeWrapper(1, "{\"type\":0,\"texts\":[\"MidNight\"]}");
        decoder.setTimeRange(Collections.singletonList(new Pair<>(1000L, 5000L)));
        assertNull("nothing before init", decoder.getNextGifFrame(2000L * 1000 * 1000));
        decoder.init();
        // 500 ms lies before the range's start at 1000 ms.
        assertNull("nothing before the range", decoder.getNextGifFrame(500L * 1000 * 1000));
        decoder.release();
        assertNull("nothing after release", decoder.getNextGifFrame(2000L * 1000 * 1000));
    }

    @Test
    public void aVlogCaptionWithoutTitleIsDrawn() {
        DynamicTextItem alone = new DynamicTextBuilder().createItem(DynamicTextBuilder.TYPE_VLOG_FIRST, new ArrayList<>());
        alone.setText(1, "MidNight");
        DynamicTextItem titled = new DynamicTextBuilder().createItem(DynamicTextBuilder.TYPE_VLOG_FIRST, Arrays.asList("", "MidNight"));
        assertTrue(alone.getFrameAt(800L).sameAs(titled.getFrameAt(800L)));
    }

    @Test
    public void aPinkLakeStickerWithoutLinesStillDraws() {
        // A null line list for the pink-lake style still yields a frame.
        assertNotNull(new DynamicTextBuilder().createItem(DynamicTextBuilder.TYPE_PINK_LAKE, null).getFrameAt(0L));
    }
}
