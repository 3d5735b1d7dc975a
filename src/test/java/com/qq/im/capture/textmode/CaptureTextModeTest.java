/*
 * Drives the text-mode capture screen to check how typed text is sized and placed, how it is
 * written to a video with a thumbnail, and how the background button picks a photo through
 * PhotoListActivity. The screen is a preview holding a back icon and an edit text, a
 * CaptureTextController, and the default template. setUp builds the views, prepares and selects
 * the template, then runs the main looper so posted layout work is done before each test. Video
 * generation finishes asynchronously and leaves its outcome in controller.videoResult, so the
 * video test polls that field while idling the looper.
 */
package com.qq.im.capture.textmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.setting.CaptureEntranceParams;
import com.tencent.mobileqq.activity.photo.MediaStoreProvider;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import com.tencent.qim.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureTextModeTest {

    private Activity activity;
    private CaptureTextController controller;
    private CaptureTemplaeEditText editText;
    private DefaultCaptureTextTemplate template;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureTextModePreview preview = new CaptureTextModePreview(activity);
        ImageView backIcon = new ImageView(activity);
        preview.addView(backIcon, new RelativeLayout.LayoutParams(60, 60));
        editText = new CaptureTemplaeEditText(activity);
        // The 600-pixel maximum width is the basis of the text-size assertion in the first test.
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
        // idleFor moves the looper clock forward by 2 s, so delayed posts run as well as immediate
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void typedTextIsLaidOutAndWrittenAsVideo() throws Exception {
        // Until the template is focused, the edit text shows the placeholder DEFAULT_TEXT.
        assertEquals(CaptureTextController.DEFAULT_TEXT, editText.getText().toString());
        // The selection is replaced after focusing, as typing from a keyboard would do.
        template.onFocused(0, editText.getId());
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), "晚安");

        // one short line: its size is the width over its two characters, centred
        assertEquals((600 - editText.getPaddingLeft() - editText.getPaddingRight()) / 2, template.sizeSpan.getSize());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        // A single short line is centred by setting the CENTER_IN_PARENT rule on the edit text's
        // layout params.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // generateVideo returns true when it has started writing; the outcome arrives later in
        // videoResult.
        assertTrue(controller.generateVideo());
        // The deadline is 20 s, and each pass idles the main looper so that a result posted back
        // to it is delivered.
        long end = System.currentTimeMillis() + 20000;
        while (controller.videoResult == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextModeVideoResult result = controller.videoResult;
        assertTrue(result.isSuccess());
        // Both the thumbnail and the video must exist and be non-empty.
        assertTrue(new File(result.thumbPath).length() > 0);
        assertTrue(new File(result.videoPath).length() > 0);
    }

    @Test
    public void emptyTextWritesNoVideoAndShowsThePlaceholderAgain() {
        template.onFocused(0, editText.getId());
        editText.setText("");
        // With no text, generateVideo refuses to start and returns false, so videoResult stays
        // null.
        assertFalse(controller.generateVideo());
        // Losing focus while the text is empty puts the placeholder back.
        template.onUnfocused();
        assertEquals(CaptureTextController.DEFAULT_TEXT, editText.getText().toString());
        assertNull(controller.videoResult);
    }

    /** The background button opens the album for a photo (request 100014). */
    private PhotoListActivity openAlbum() {
        // The click starts PhotoListActivity for a result; Robolectric only records that intent,
        // so the album is built from it by hand.
        template.onBackgroundButtonClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100014, started.requestCode);
        return Robolectric.buildActivity(PhotoListActivity.class, started.intent).setup().get();
    }

    @Test
    public void theBackgroundButtonPicksTheNewestPhotoFromTheAlbum() {
        // Registering MediaStoreProvider under the "media" authority makes the inserts below, and
        // the album's later query, go to this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        for (String[] photo : new String[][] {{"/sdcard/DCIM/new.jpg", "200"}, {"/sdcard/DCIM/old.jpg", "100"}}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, photo[0]);
            values.put(MediaStore.MediaColumns.DATE_ADDED, Long.parseLong(photo[1]));
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        PhotoListActivity album = openAlbum();
        ListView list = album.findViewById(R.id.photo_list);
        // The first row is new.jpg, the photo with the larger DATE_ADDED.
        assertEquals("new.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.photo_list_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // Picking a photo finishes the album with RESULT_OK and returns the chosen path in the
        // PhotoConst.SINGLE_PHOTO_PATH extra.
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals("/sdcard/DCIM/new.jpg", shadowOf(album).getResultIntent().getStringExtra("PhotoConst.SINGLE_PHOTO_PATH"));
    }

    @Test
    public void anEmptyAlbumSaysSo() {
        // No media provider is registered in this test, so the album finds no photos and shows its
        // empty view.
        PhotoListActivity album = openAlbum();
        TextView empty = album.findViewById(R.id.photo_list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("相册里还没有照片", empty.getText().toString());
    }
}
