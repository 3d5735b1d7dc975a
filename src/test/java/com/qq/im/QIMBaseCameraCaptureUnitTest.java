package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.qim.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class QIMBaseCameraCaptureUnitTest {

    static CameraCaptureView$PhotoCaptureResult taken;

    public static class PhotoUnit extends QIMBaseCameraCaptureUnit {
        public PhotoUnit(com.qq.im.setting.IQIMCameraContainer c, com.qq.im.setting.ICameraEntrance e) { super(c, e); }
        @Override public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result) { taken = result; }
    }

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void shutterTakesPhoto() {
        ActivityController<QIMCameraCaptureActivity> c = Robolectric.buildActivity(QIMCameraCaptureActivity.class,
                QIMCameraCaptureActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoUnit.class.getName(), new Bundle())).setup();
        QIMCameraCaptureActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        Camera cam = null;
        byte[] frame = new byte[1280 * 720 * 3 / 2];
        // find the camera opened
        android.hardware.Camera opened = null;
        try {
            java.lang.reflect.Field f = com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView.class.getDeclaredField("camera");
            f.setAccessible(true);
            opened = (Camera) f.get(a.findViewById(R.id.camera_capture_view));
        } catch (Exception e) { throw new RuntimeException(e); }
        assertNotNull(opened);
        shadowOf(opened).invokePreviewCallback(frame);
        a.findViewById(R.id.camera_shutter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(taken);
        System.out.println("TAKEN " + taken + " " + new File(taken.filePath).length());
    }
}
