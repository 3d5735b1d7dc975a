/*
 * Drives the text-mode capture controller end to end under Robolectric. setUp writes a template's
 * unzipped resources and lays out a preview that holds an edit text. Each test then picks a
 * special template, types into the edit text and calls generateVideo. Results arrive
 * asynchronously, so awaitResult polls the controller's videoResult while draining the main
 * looper. select, awaitResult and the tests all read the fields setUp fills, so setUp must run
 * first. Media reads are answered by tracks registered with ShadowMediaExtractor before
 * generateVideo, and the recorder test checks its thread by name.
 */
package com.qq.im.capture.textmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.im.capture.QIMManager;
import com.qq.im.setting.CaptureEntranceParams;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The special templates TemplateFactory builds (type 4 → SpecialTemplate3, 3 → SpecialTemplate2): typed text merged over their background into a video. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTemplateVideoTest {

    /**
     * Built last in setUp, after the preview has been laid out; select, awaitResult and every test
     * go through it.
     */
    private CaptureTextController controller;
    /**
     * The same edit text the controller was given, so text typed here is what the template styles
     * and renders.
     */
    private CaptureTemplaeEditText editText;

    /**
     * Runs before every test, so each test gets a fresh activity, preview and controller, and the
     * resource files are written again.
     */
    @Before
    public void setUp() throws Exception {
        // what a finished download of the template's zip leaves: its background and its APNG
        String dir = ((TextTemplateManager) QIMManager.getInstance().getManager(20))
                .getResUnzipDir("http://cdn.example/text_video/text_template_03.zip");
        // mkdirs also creates missing parents and does nothing when the directory already exists,
        // so repeated setUp runs are harmless.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dir + "template_bg.png")) {
            // A 72 by 128 PNG is enough for the background to decode; try-with-resources closes
            // the stream, so the file is complete before anything reads it.
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(dir + "template_apng.apng")) {
            // A still 20 by 20 PNG is stored under the animation file's name.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CaptureTextModePreview preview = new CaptureTextModePreview(activity);
        ImageView backIcon = new ImageView(activity);
        // The back icon goes into the preview before the edit text, and the controller later
        // receives both views.
        preview.addView(backIcon, new RelativeLayout.LayoutParams(60, 60));
        editText = new CaptureTemplaeEditText(activity);
        preview.addView(editText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The preview is fixed at 360 by 640 pixels inside the root.
        root.addView(preview, new FrameLayout.LayoutParams(360, 640));
        activity.setContentView(root);
        // Draining the main looper runs the pending layout pass, so the views have their sizes
        // before the controller is built on them.
        shadowOf(Looper.getMainLooper()).idle();
        // The supplier lambda hands the controller a new CaptureEntranceParams each time it is
        // asked, and a new TextModeEncoder is passed in as its encoder.
        controller = new CaptureTextController(activity, () -> new CaptureEntranceParams(10002, 1, 2), preview, editText, backIcon, new TextModeEncoder());
    }

    /**
     * Shared start of the type 4 tests. selectTemplate must return a SpecialTemplate3, the looper
     * is drained so the template's posted view work runs, and onFocused with the edit text's id
     * points the template at the field typed into next.
     */
    private void select() {
        TextModeTemplateData data = new TextModeTemplateData();
        data.type = 4;
        assertTrue(controller.selectTemplate(data) instanceof SpecialTemplate3);
        shadowOf(Looper.getMainLooper()).idle();
        controller.getCurrentTemplate().onFocused(0, editText.getId());
    }

    /**
     * Waits at most 30 seconds, in 50 ms steps, for the controller's videoResult, draining the
     * main looper at each step so results posted there are delivered. On timeout it returns null,
     * and the caller's isSuccess call then throws a NullPointerException.
     */
    private TextModeVideoResult awaitResult() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (controller.videoResult == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.videoResult;
    }

    @Test
    public void typedTextIsMergedIntoATenSecondVideo() throws Exception {
        select();
        // Replacing the selection range inserts the text at the cursor, as typing would.
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), "今天也要加油");
        // the first words are styled as red-on-white blocks
        assertEquals(0xFFF0434F, editText.getCurrentTextColor());

        // the encoded clip is read back when it is forked to 10 s (the clock stands still here)
        String clip = TextModeEncoder.outputDir + SystemClock.uptimeMillis() + ".mp4";
        // The track is registered on the exact path the encoder will write, so the fork step can
        // open the clip.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), MediaFormat.createVideoFormat("video/avc", 368, 640), new byte[] {1, 2, 3});
        // generateVideo returns true here while the result itself arrives later through
        // videoResult.
        assertTrue(controller.generateVideo());

        TextModeVideoResult result = awaitResult();
        assertTrue(result.isSuccess());
        // the 25 frames of one second went through the codec into the clip (the shadow codec keeps 512 bytes a frame)
        assertEquals(25 * 512, new File(clip).length());
        // The forked clip is named after the encoded one with _fork.mp4 appended.
        assertEquals(clip + "_fork.mp4", result.videoPath);
        assertTrue(new File(result.videoPath).length() > 0);
        // No music was set, so the result has no music.
        assertFalse(result.hasMusic);
    }

    @Test
    public void musicThatCannotBeMuxedGivesAFailedResult() throws Exception {
        select();
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), "今天也要加油");
        String clip = TextModeEncoder.outputDir + SystemClock.uptimeMillis() + ".mp4";
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), MediaFormat.createVideoFormat("video/avc", 368, 640), new byte[] {1, 2, 3});
        // the chosen music is gone from the disk, so no audio track can be muxed under the clip
        CaptureTextController.setCurrentMusic(TextModeEncoder.tempDir + "gone.mp3", 0);
        // setCurrentMusic is static and outlives the test, so the finally clears it even when an
        // assertion fails; otherwise later tests would build their videos with the missing music.
        try {
            assertTrue(controller.generateVideo());
            assertFalse(awaitResult().isSuccess());
        } finally {
            CaptureTextController.setCurrentMusic(null, 0);
        }
    }

    @Test
    public void anUnreadableBackgroundVideoGivesAFailedResult() throws Exception {
        // Type 3 yields a SpecialTemplate2, whose background video is not among the files setUp
        // writes.
        TextModeTemplateData data = new TextModeTemplateData();
        data.type = 3;
        assertTrue(controller.selectTemplate(data) instanceof SpecialTemplate2);
        shadowOf(Looper.getMainLooper()).idle();
        controller.getCurrentTemplate().onFocused(0, editText.getId());
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), "hello");
        assertTrue(controller.generateVideo());
        assertFalse(awaitResult().isSuccess());
        // the recorder that was started for it is stopped, so its thread ends
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds, because the recorder's thread may still be ending after the
        // failed result is delivered.
        while (recorderThreadAlive() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(recorderThreadAlive());
    }

    /**
     * Scans the name of every live thread, because the test holds no reference to the recorder.
     */
    private static boolean recorderThreadAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("HWVideoRecorder") && thread.isAlive()) return true;
        }
        return false;
    }
}
