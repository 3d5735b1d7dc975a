/*
 * Follows the older beginner page from its Start button to the result of a published guide shot.
 * Start must launch QIMCameraCaptureActivity naming the guide unit and task 6. The test then
 * builds that capture from the very intent the page sent, so the unit class and task id reach it
 * unchanged. It takes a photo, answers the editor with a PublishParam, and checks that the capture
 * finishes with result code 10012, handing back both the task id and the published video.
 */
package com.qq.im.beginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.qq.im.QIMCameraCaptureActivity;
import com.qq.im.QIMGuideEffectCameraCaptureUnit;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The old beginner page: Start opens the guide camera on the chosen task, and a published shot comes back as the task's result. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerActivityTest {

    @Test
    public void startOpensTheGuideCameraAndAPublishedShotReturnsTheTask() throws Exception {
        // Clears the server's accounts and data and registers the runtime's own account, so the
        // requests the page and capture make are answered; BeginnerTaskManagerTest shows that an
        // unknown account is refused.
        Server.reset();
        Server.get().addAccount(BaseApplicationImpl.getApplication().getRuntime().getAccount(), "pw", "Me");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only a back camera exists here, so the guide capture has exactly one camera it can open.
        ShadowCamera.addCameraInfo(0, back);

        BeginnerActivity page = Robolectric.buildActivity(BeginnerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.beginner_start_button).performClick();
        // Start uses a plain startActivity, not a for-result launch, so the intent is read from
        // the started-activity queue.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(QIMCameraCaptureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(QIMGuideEffectCameraCaptureUnit.class.getName(), open.getStringExtra(QIMCameraCaptureActivity.KEY_UNIT_CLASS));
        // The Start button asks for task 6; 0 is only the default returned when the extra is
        // missing.
        assertEquals(6, open.getIntExtra("beginnertaskid", 0));

        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class, open).setup().get();
        // idleFor advances the main looper's clock by 300 ms, so work posted with a delay, not
        // just work due now, runs before the camera field is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Field field = CameraCaptureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture.findViewById(R.id.camera_capture_view));
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        capture.findViewById(R.id.camera_shutter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult edit = shadowOf(capture).getNextStartedActivityForResult();
        // The guide editor is started with 10012, where the quick-shoot flow uses 10004.
        assertEquals(10012, edit.requestCode);

        PublishParam published = new PublishParam();
        published.vid = "v6";
        published.thumbPath = "/sdcard/v6.jpg";
        // The editor's OK answer carries the published video as a PublishParam under its
        // EXTRA_KEY; vid "v6" is what the final check expects to see forwarded.
        shadowOf(capture).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra(PublishParam.EXTRA_KEY, published));
        shadowOf(Looper.getMainLooper()).idle();

        // On a publish the guide capture finishes at once rather than going back to shooting.
        assertTrue(capture.isFinishing());
        // The capture's own result code is 10012, not RESULT_OK, so whoever started it identifies
        // the answer by that code; NewBeginnerActivityTest sends its result the same way.
        assertEquals(10012, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(6, result.getIntExtra("beginnertaskid", 0));
        assertEquals("v6", ((PublishParam) result.getParcelableExtra(PublishParam.EXTRA_KEY)).vid);
    }
}
