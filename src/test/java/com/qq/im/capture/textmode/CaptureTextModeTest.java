package com.qq.im.capture.textmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.im.setting.CaptureEntranceParams;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureTextModeTest {

    private CaptureTextController controller;
    private CaptureTemplaeEditText editText;
    private DefaultCaptureTextTemplate template;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureTextModePreview preview = new CaptureTextModePreview(activity);
        ImageView backIcon = new ImageView(activity);
        preview.addView(backIcon, new RelativeLayout.LayoutParams(60, 60));
        editText = new CaptureTemplaeEditText(activity);
        editText.setMaxWidth(600);
        preview.addView(editText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(preview);
        CaptureEntranceParams params = new CaptureEntranceParams(10002, 1, 2);
        controller = new CaptureTextController(activity, () -> params, preview, editText, backIcon, new TextModeEncoder());
        // type 1, as TemplateFactory builds and prepares it
        TextModeTemplateData data = new TextModeTemplateData();
        template = new DefaultCaptureTextTemplate(data, controller);
        template.prepare();
        controller.selectTemplate(template);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void typedTextIsLaidOutAndWrittenAsVideo() throws Exception {
        assertEquals(CaptureTextController.DEFAULT_TEXT, editText.getText().toString());
        template.onFocused(0, editText.getId());
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), "晚安");

        // one short line: its size is the width over its two characters, centred
        assertEquals((600 - editText.getPaddingLeft() - editText.getPaddingRight()) / 2, template.sizeSpan.getSize());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        assertTrue(controller.generateVideo());
        long end = System.currentTimeMillis() + 20000;
        while (controller.videoResult == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextModeVideoResult result = controller.videoResult;
        assertTrue(result.isSuccess());
        assertTrue(new File(result.thumbPath).length() > 0);
        assertTrue(new File(result.videoPath).length() > 0);
    }

    @Test
    public void emptyTextWritesNoVideoAndShowsThePlaceholderAgain() {
        template.onFocused(0, editText.getId());
        editText.setText("");
        assertFalse(controller.generateVideo());
        template.onUnfocused();
        assertEquals(CaptureTextController.DEFAULT_TEXT, editText.getText().toString());
        assertNull(controller.videoResult);
    }
}
