/*
 * Checks that holding the shutter and releasing it with no camera frames in between ends the
 * recording without a video and shows the too-short notice. The test builds the capture screen
 * directly around the base unit, starts recording with a long click, sends the release to the
 * screen's root view, then reads the newest toast.
 */
package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The capture unit in the capture screen: holding the shutter records, and a video of fewer than 3 frames is dropped. */
@RunWith(RobolectricTestRunner.class)
public class QIMBaseCameraCaptureUnitTest {

    @Test
    public void aVideoOfTooFewFramesIsDroppedWithANotice() {
        // Registering a back camera at id 0 gives the shadow camera list an entry, so the unit has
        // a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Builds the capture screen from the same intent its own factory makes, naming the unit
        // class and passing an empty bundle of extras.
        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class,
                QIMCameraCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), QIMBaseCameraCaptureUnit.class.getName(), new Bundle())).setup().get();
        // Runs work posted during setup, so the unit's views and preview are in place before the
        // shutter is touched.
        shadowOf(Looper.getMainLooper()).idle();

        // The long click must be consumed, which the assertion checks. No preview frame is ever
        // delivered, so the recording that starts here has no frames at all.
        assertTrue(capture.findViewById(R.id.camera_shutter).performLongClick());
        long now = SystemClock.uptimeMillis();
        // The release is a lone ACTION_UP at (0,0) sent to the root view, not to the shutter. It
        // has no matching ACTION_DOWN, so the stop has to come through the root's touch handling.
        capture.findViewById(R.id.camera_capture_root).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The notice is a toast with a custom view, so its text is read from that view's text
        // field rather than from the toast itself.
        android.widget.TextView toast = (android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals(capture.getString(R.string.camera_video_too_short), toast.getText().toString());
    }
}
