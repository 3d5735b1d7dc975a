/*
 * Measures ETLayout on spans that mix text with 40 by 40 emoticons, and checks line widths,
 * heights, wrapping and hit tests. Expected sizes come from ETEngine's own sysMeasureText and
 * sysFontHeight at size 24, the size each ETFont is given, with 2 px allowed for rounding. Hit
 * tests aim at the middle of where each piece should land, so they pin down the wrapping without
 * needing exact glyph widths.
 */
package com.velnera.mixlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.tencent.mobileqq.text.QQText$EmotcationSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Paint and Bitmap run on real native graphics rather than
 * Robolectric's approximations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ETLayoutTest {

    private static QQText$EmotcationSpan emoticon() {
        ColorDrawable d = new ColorDrawable(0xFFFF0000);
        // Bounds of 40 by 40 give the emoticon the width and height that the assertions add up.
        d.setBounds(0, 0, 40, 40);
        return new QQText$EmotcationSpan(d);
    }

    private static SpannableString mixed(QQText$EmotcationSpan smile) {
        // The span covers indices 3 to 6, which is "[s]", leaving "hi " before it and " there"
        // after it.
        SpannableString s = new SpannableString("hi [s] there");
        s.setSpan(smile, 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Test
    public void textAndEmoticonAreMeasuredOnOneLineAndWrapWhenNarrow() throws Exception {
        QQText$EmotcationSpan smile = emoticon();
        ETLayout wide = new ETLayout();
        wide.measure(600, mixed(smile), new ETFont(0, "", 24f), 0xFF000000);

        int hi = ETEngine.getInstance().sysMeasureText("hi ", 24, 0, 0, 0, 0, 0, 0, 0);
        int there = ETEngine.getInstance().sysMeasureText(" there", 24, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(Math.abs(wide.width - (hi + 40 + there)) <= 2);
        assertEquals(40, wide.height); // the emoticon is the tallest piece of the line
        assertSame(smile, wide.emoticonAt(hi + 20, 20));
        // 6 is where " there" begins in the string, not its end at 12.
        assertEquals(6, wide.charIndexAt(wide.width - 2, 20));
        assertTrue(wide.ready.get());
        // The bitmap takes the requested width, 600, not the measured width.
        assertEquals(600, wide.bitmap.getWidth());

        ETLayout narrow = new ETLayout();
        // At hi + 20 wide, "hi " fits but the 40 px emoticon does not, so the emoticon must wrap.
        narrow.measure(hi + 20, mixed(smile), new ETFont(0, "", 24f), 0xFF000000);
        assertTrue(narrow.height > 40); // the emoticon moved to a line of its own
        int textLine = ETEngine.getInstance().sysFontHeight("hi", 24, 0, 0, 0, 0, 0, 0, 0);
        // The point x 20, y textLine + 20 is the middle of the emoticon when it starts the second
        // line at the left edge.
        assertSame(smile, narrow.emoticonAt(20, textLine + 20));
        assertNull(narrow.emoticonAt(hi + 10, 1));
    }

    @Test
    public void emoticonsAloneFallBackToSystemDrawing() {
        SpannableString only = new SpannableString("[s]");
        only.setSpan(emoticon(), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ETLayout layout = new ETLayout();
        try {
            layout.measure(300, only, new ETFont(0, "", 24f), 0xFF000000);
            // fail() throws an AssertionError, which is an Error and not an Exception, so the
            // catch below does not swallow it; the test passes only if measure itself throws.
            fail();
        } catch (Exception e) {
            assertTrue(layout.useSystemDraw);
            assertTrue(!layout.ready.get());
        }
    }

    @Test
    public void aColouredWordStaysInTheText() throws Exception {
        SpannableString s = new SpannableString("hi there");
        s.setSpan(new ForegroundColorSpan(0xFFFF0000), 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ETLayout layout = new ETLayout();
        layout.measure(600, s, new ETFont(0, "", 24f), 0xFF000000);

        int hi = ETEngine.getInstance().sysMeasureText("hi ", 24, 0, 0, 0, 0, 0, 0, 0);
        int there = ETEngine.getInstance().sysMeasureText("there", 24, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(Math.abs(layout.width - (hi + there)) <= 2);
    }

    @Test
    public void measuredAgainWiderTheTextGetsABitmapOfTheNewWidth() throws Exception {
        ETLayout layout = new ETLayout();
        layout.measure(60, "hi there", new ETFont(0, "", 24f), 0xFF000000);
        layout.measure(600, "hi there", new ETFont(0, "", 24f), 0xFF000000);

        assertEquals(600, layout.bitmap.getWidth());
    }

    @Test
    public void afterALineEndingInANewlineTheNextLineStartsEmpty() throws Exception {
        SpannableString s = new SpannableString("abcdef\n[s]x");
        s.setSpan(emoticon(), 7, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int abcdef = ETEngine.getInstance().sysMeasureText("abcdef", 24, 0, 0, 0, 0, 0, 0, 0);
        ETLayout layout = new ETLayout();
        // The width fits "abcdef" and the emoticon with 6 px to spare, so only the newline can
        // push the emoticon onto a second line.
        layout.measure(abcdef + 40 + 6, s, new ETFont(0, "", 24f), 0xFF000000);

        int textLine = ETEngine.getInstance().sysFontHeight("x", 24, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(textLine + 40, layout.height); // the emoticon and "x" share the second line
    }
}
