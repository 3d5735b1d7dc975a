/*
 * Drives StillDetect with synthetic 64x64 frames passed straight to handleMessage, then checks the
 * StillEffectCaptureEvents it dispatches. Each test feeds five plain gray, unclicked frames, which
 * must produce no event, and then a clicked frame. The subscriber registered in setUp collects
 * every dispatched capture event into the shared events list, and the assertions read that list.
 * setUp pairs registration with a new detector, and tearDown releases the detector and
 * unregisters, so neither events nor detector state carry over into the next test.
 */
package com.qq.story.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.Dispatchers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Camera frames go through the still-effect cut-out on OpenCV's native library. */
@RunWith(RobolectricTestRunner.class)
public class StillDetectTest {

    /**
     * The assertions read this list right after process returns, without waiting, so the tests
     * expect dispatch to have delivered by then.
     */
    private final List<StillEffectCaptureEvent> events = new ArrayList<>();
    /**
     * accept declares only StillEffectCaptureEvent, which is why the cast in handleDispatch holds
     * for everything delivered.
     */
    private final Dispatcher.Subscriber subscriber = new Dispatcher.Subscriber() {
        @Override public void accept(List<Class<? extends Dispatcher.Dispatchable>> classes) {
            classes.add(StillEffectCaptureEvent.class);
        }
        @Override public void handleDispatch(Dispatcher.Dispatchable event) {
            events.add((StillEffectCaptureEvent) event);
        }
    };
    private StillDetect detect;

    @Before
    public void setUp() {
        Dispatchers.get().registerSubscriber(subscriber);
        detect = new StillDetect();
    }

    @After
    public void tearDown() {
        detect.release();
        Dispatchers.get().unRegisterSubscriber(subscriber);
    }

    /** A 64x64 gray frame, with a white 20x20 square at (24, 24) if withSquare. */
    private static StillEffectData frame(boolean withSquare, boolean clicked, long time) {
        // ARGB_8888 uses four bytes per pixel, so the buffer below needs 64*64*4 = 16384 bytes.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        if (withSquare) {
            int[] white = new int[20 * 20];
            Arrays.fill(white, Color.WHITE);
            // Offset 0, stride 20, at x 24 and y 24, 20 by 20: this whites out columns and rows 24
            // through 43.
            bitmap.setPixels(white, 0, 20, 24, 24, 20, 20);
        }
        ByteBuffer buffer = ByteBuffer.allocate(64 * 64 * 4);
        bitmap.copyPixelsToBuffer(buffer);
        // copyPixelsToBuffer leaves the position at the end, so it is rewound for the reader to
        // start at the first pixel.
        buffer.position(0);
        return new StillEffectData(buffer, 90, time, clicked, 64, 64);
    }

    private void process(StillEffectData data) {
        // what 300 carries the frame as obj with no target handler; calling handleMessage directly
        // runs the detector on the test thread.
        detect.handleMessage(Message.obtain(null, 300, data));
    }

    @Test
    public void aClickedFrameCutsOutWhatMovedIntoTheBackground() {
        for (int i = 0; i < 5; i++) {
            process(frame(false, false, i));
        }
        assertTrue(events.isEmpty());

        process(frame(true, true, 42L));

        assertEquals(1, events.size());
        StillEffectCaptureEvent event = events.get(0);
        assertEquals(2, event.type);
        assertEquals(42L, event.frameTime);
        Bitmap cut = event.bitmap;
        assertNotNull(cut);
        // the square's box (moved a pixel by the closing) grown by a quarter on each side
        assertEquals(20, event.rectLeft);
        assertEquals(20, event.rectTop);
        // Traced numbers: a 20-pixel box starting at 25 grows by 20/4 = 5 on each side, giving
        // left 25-5 = 20 and width 20+10 = 30.
        assertEquals(30, cut.getWidth());
        assertEquals(30, cut.getHeight());
        // the alpha channel is the mask: the square is kept, the ring around it is cut away
        assertEquals(255, Color.alpha(cut.getPixel(15, 15)));
        // Cut pixel (15, 15) is frame pixel (35, 35), inside the square; (1, 1) is frame pixel
        // (21, 21), just outside its 24..43 span.
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
    }

    @Test
    public void withTheFantasySettingOnTheCutOutIsAnnouncedThenSent() {
        Context context = BaseApplicationImpl.getContext();
        // commit writes the preference before the detector is rebuilt below, so a setting read by
        // a new StillDetect sees true.
        context.getSharedPreferences(context.getString(R.string.still_effect_setting), Context.MODE_PRIVATE)
                .edit().putBoolean("qqsetting_still_effect_fantasy_key", true).commit();
        detect.release();
        detect = new StillDetect();
        for (int i = 0; i < 5; i++) {
            process(frame(false, false, i));
        }
        process(frame(true, true, 7L));

        // With the setting on there are two events in order, a type 1 first and then the type 2
        // cut-out, which carries the same mask as without the setting.
        assertEquals(2, events.size());
        assertEquals(1, events.get(0).type);
        assertEquals(2, events.get(1).type);
        assertEquals(255, Color.alpha(events.get(1).bitmap.getPixel(15, 15)));
        assertEquals(0, Color.alpha(events.get(1).bitmap.getPixel(1, 1)));
    }

    @Test
    public void aClickedFrameWithNothingNewReportsAFailure() {
        for (int i = 0; i < 5; i++) {
            process(frame(false, false, i));
        }
        // The clicked frame equals the background, so nothing stands out and the single event that
        // comes back has type 3.
        process(frame(false, true, 5L));

        assertEquals(1, events.size());
        assertEquals(3, events.get(0).type);
    }

    @Test
    public void theBoxFollowsTheLargestShapeWhenASmallerOneAlsoMoved() {
        for (int i = 0; i < 5; i++) {
            process(frame(false, false, i));
        }
        StillEffectData data = frame(true, true, 8L);
        // a white 10x10 square at (2, 2) as well
        for (int y = 2; y < 12; y++) {
            for (int x = 2; x < 12; x++) {
                // Byte offset (y*64+x)*4 addresses one whole pixel, e.g. (2, 2) gives 520; -1 sets
                // all four bytes to 0xFF, white in any channel order.
                data.buffer.putInt((y * 64 + x) * 4, -1);
            }
        }
        process(data);

        // Box and width equal the single-square case, so the 10x10 square at 2..11 leaves the
        // chosen box unchanged.
        assertEquals(2, events.get(0).type);
        assertEquals(20, events.get(0).rectLeft);
        assertEquals(20, events.get(0).rectTop);
        assertEquals(30, events.get(0).bitmap.getWidth());
    }

    @Test
    public void framesAtOrientationZeroCutOutWhatMoved() {
        for (int i = 0; i < 6; i++) {
            // Only i == 5 sets the square and the click, so frames 0 to 4 form the background and
            // the sixth is captured.
            StillEffectData data = frame(i == 5, i == 5, i);
            data.orientation = 0;
            process(data);
        }

        assertEquals(1, events.size());
        assertEquals(2, events.get(0).type);
        assertEquals(30, events.get(0).bitmap.getWidth());
    }
}
