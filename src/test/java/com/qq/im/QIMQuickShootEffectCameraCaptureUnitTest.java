/*
 * Drives the quick-shoot capture screen through one photo and its editor round trip. The test
 * opens QIMCameraCaptureActivity with the quick-shoot unit's class name, feeds the camera one
 * preview frame, presses the shutter and checks the editor launch that the capture requests. It
 * then plays two results back into the same capture activity: an OK result with no publish flag,
 * then one carrying PUBLISH_STORY. Only the second may finish the screen. The main looper is idled
 * after each step, because the capture posts its work there and the assertions would otherwise run
 * before it.
 */
package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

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

/** The quick-shoot capture: a photo goes to an editor that may publish; back unpublished, the capture goes on; published, the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class QIMQuickShootEffectCameraCaptureUnitTest {

    @Test
    public void aPhotoGoesToAPublishingEditorAndItsPublishEndsTheCapture() throws Exception {
        // A back-facing camera registered at index 0 gives the shadowed camera service something
        // to open; with no camera info the capture view has nothing to start a preview on.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class,
                QIMCameraCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), QIMQuickShootEffectCameraCaptureUnit.class.getName(), new Bundle())).setup().get();
        // Runs whatever setup() posted to the main looper, such as opening the camera and showing
        // the action view, before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        View action = capture.findViewById(R.id.effect_capture_action);
        assertEquals(View.VISIBLE, action.getVisibility());

        // The opened Camera is held in a private field of CameraCaptureView, so reflection is the
        // only way to reach the instance whose preview callback the test must fire.
        Field field = CameraCaptureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture.findViewById(R.id.camera_capture_view));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The buffer is sized as an NV21 frame, one luma byte per pixel plus half as many chroma
        // bytes; a 640×480 preview gives 307200 + 153600 = 460800 bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        capture.findViewById(R.id.camera_shutter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the pending for-result launch off the shadow's queue, so a later call would not
        // see this one again.
        ShadowActivity.IntentForResult edit = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(EditVideoActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The request code the capture uses for this editor; the guide flow in
        // BeginnerActivityTest uses 10012 instead.
        assertEquals(10004, edit.requestCode);
        assertEquals(101, edit.intent.getIntExtra("short_video_entrance_type", 0));
        assertTrue(((EditVideoParams) edit.intent.getParcelableExtra(EditVideoParams.class.getName())).extras.getBoolean("publish_enabled"));

        // receiveResult matches edit.intent back to the request code it was started with, so the
        // capture sees an answer for that editor request; here the answer is OK without
        // PUBLISH_STORY.
        shadowOf(capture).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // An unpublished return must leave the capture running with its action view still shown,
        // ready for another shot.
        assertFalse(capture.isFinishing());
        assertEquals(View.VISIBLE, action.getVisibility());

        // Same request, now with PUBLISH_STORY true, which is the one case that ends the capture.
        shadowOf(capture).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("PUBLISH_STORY", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }
}
