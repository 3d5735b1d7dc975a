/*
 * Checks the profile-cover capture screen: which controls it shows, where a photo goes, and what
 * happens when a photo fails. A helper builds the capture screen around the cover unit with one
 * back camera. One test feeds a preview frame, presses the shutter and reads the editor intent and
 * its parameters. The other presses the shutter with no frame and checks that no editor starts and
 * the capture buttons work again.
 */
package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.EditTakePhotoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.qim.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The profile-cover capture: no switch or beauty option, and a photo goes to the editor as a cover that cannot be edited. */
@RunWith(RobolectricTestRunner.class)
public class QIMProfileCoverEffectCameraCaptureUnitTest {

    /**
     * Registers a back camera at id 0, builds the screen around the cover unit with an empty
     * bundle, and idles so the views and preview are ready.
     */
    private QIMCameraCaptureActivity openCoverCapture() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class,
                QIMCameraCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), QIMProfileCoverEffectCameraCaptureUnit.class.getName(), new Bundle())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return capture;
    }

    @Test
    public void aPhotoGoesToTheEditorAsAnUneditableCover() throws Exception {
        QIMCameraCaptureActivity capture = openCoverCapture();
        // The camera switch and the beauty option are gone, and only the capture action is shown.
        assertEquals(View.GONE, capture.findViewById(R.id.camera_switch_camera).getVisibility());
        assertEquals(View.GONE, capture.findViewById(R.id.effect_capture_option).getVisibility());
        assertEquals(View.VISIBLE, capture.findViewById(R.id.effect_capture_action).getVisibility());

        Field field = CameraCaptureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        // The private camera field is read from the capture view to reach the shadow camera and
        // its preview size.
        Camera camera = (Camera) field.get(capture.findViewById(R.id.camera_capture_view));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One frame of width × height × 3 / 2 bytes gives the shutter an image to save.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        capture.findViewById(R.id.camera_shutter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(EditVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor is started for a result with request code 10009, and the entrance type extra
        // must be 102 rather than its default 0.
        assertEquals(10009, started.requestCode);
        assertEquals(102, started.intent.getIntExtra("short_video_entrance_type", 0));
        EditVideoParams params = started.intent.getParcelableExtra(EditVideoParams.class.getName());
        assertTrue(params.editSource instanceof EditTakePhotoSource);
        // An edit flag of 0 turns off the editor's tools for the cover.
        assertEquals(0L, params.editFlag);
        // The default passed here is true, so the check fails unless the extras really hold
        // "editable" as false.
        assertFalse(params.extras.getBoolean("editable", true));
    }

    @Test
    public void aFailedPhotoOpensNoEditorAndGivesTheButtonsBack() {
        QIMCameraCaptureActivity capture = openCoverCapture();
        capture.findViewById(R.id.camera_shutter).performClick(); // no frame from the camera yet
        shadowOf(Looper.getMainLooper()).idle();

        // With no frame the capture fails, so nothing is started for a result.
        assertNull(shadowOf(capture).getNextStartedActivityForResult());
        // The action area is visible and enabled again after the failure, so the user can shoot
        // again.
        assertEquals(View.VISIBLE, capture.findViewById(R.id.effect_capture_action).getVisibility());
        assertTrue(capture.findViewById(R.id.effect_capture_action).isEnabled());
    }
}
