/*
 * Robolectric tests of saving the video in QIMVideoCoverAcitivity to the gallery. saveFrom opens
 * the activity with the video path in an extra, long-presses the video container, taps 保存到手机 on
 * the action sheet, and returns the text of the toast that follows. gallery gives the camera
 * folder under the public DCIM directory where a saved file must land under its own name. One test
 * checks that an existing file arrives there with the same bytes, and the other that a missing
 * file gives the failure toast and creates nothing.
 */
package com.qq.im.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.widget.ActionSheet;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QIMVideoCoverAcitivityTest {

    /** Opens the preview as the profile's previewCover does, long-presses the video and taps 保存到手机. */
    private static String saveFrom(String path) throws Exception {
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), QIMVideoCoverAcitivity.class);
        intent.putExtra("QIM_PREVIEW_VIDEO_PATH", path);
        QIMVideoCoverAcitivity activity = Robolectric.buildActivity(QIMVideoCoverAcitivity.class, intent).setup().get();
        activity.findViewById(R.id.profile_video_container).performLongClick();
        ActionSheet sheet = (ActionSheet) ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "保存到手机").performClick();
        // Polls up to 50 rounds of 20 ms until a toast appears; the save may finish after the
        // click returns.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no toast appeared within the poll, getLatestToast is null and this line throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text)).getText().toString();
    }

    private static File gallery(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), name);
    }

    @Test
    public void savingTheCoverPutsTheVideoInTheGallery() throws Exception {
        File cover = new File(BaseApplicationImpl.getApplication().getCacheDir(), "cover1.mp4");
        // Four known bytes, so the copy in the gallery can be compared byte for byte.
        Files.write(cover.toPath(), new byte[] {1, 2, 3, 4});

        String toast = saveFrom(cover.getAbsolutePath());

        assertEquals("已保存到：" + gallery("cover1.mp4").getAbsolutePath(), toast);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(gallery("cover1.mp4").toPath()));
    }

    @Test
    public void aCoverFileThatIsGoneFailsToSave() throws Exception {
        // The file is never written, so the save has nothing to copy.
        File cover = new File(BaseApplicationImpl.getApplication().getCacheDir(), "gone.mp4");

        assertEquals("保存失败", saveFrom(cover.getAbsolutePath()));
        assertFalse(gallery("gone.mp4").exists());
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given one, or
     * null when none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
