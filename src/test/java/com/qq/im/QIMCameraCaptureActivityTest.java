/*
 * Drives the capture activity that hosts a unit named by its class name, under Robolectric with a
 * back camera registered at id 0. The first test starts the activity for a result from a plain
 * activity and builds it from the recorded intent. ShotUnit, which that activity constructs, then
 * shoots a photo whose path and task id come back in the result. The second test builds the
 * activity from createIntent and checks that sending a video through ShortVideoProcessUtil opens
 * SplashActivity for the chat's uin.
 */
package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.IQIMCameraContainer;
import com.qq.im.setting.IQIMCameraLifeCallback;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$CaptureListener;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$PhotoCaptureResult;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView$VideoCaptureResult;

import java.io.File;
import java.lang.reflect.Field;

import mqq.app.Constants$QIMLogoutReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The capture screen as the beginner page opens it: it hosts the named unit, whose camera preview takes a photo. */
@RunWith(RobolectricTestRunner.class)
public class QIMCameraCaptureActivityTest {

    /** A unit whose view is the camera preview; a tap on it shoots and hands the photo back as the result. */
    public static class ShotUnit implements IQIMCameraLifeCallback, CameraCaptureView$CaptureListener {
        /**
         * Kept so the callbacks can reach the hosting activity, for the view's context, the result
         * and finish.
         */
        final IQIMCameraContainer container;
        CameraCaptureView view;
        /**
         * Static because the activity, not the test, constructs the unit; the constructor stores
         * each new instance here so the test can reach its view, and only the last one built
         * stays.
         */
        static ShotUnit last;
        public ShotUnit(IQIMCameraContainer container, ICameraEntrance entrance) { this.container = container; last = this; }
        public void onCreateUnit(Bundle extras) {}
        public View onCreateView() {
            view = new CameraCaptureView(container.getActivity());
            view.setCaptureListener(this);
            // A click on the preview takes a picture, and the photo comes back through
            // onPhotoCaptured on this same listener.
            view.setOnClickListener(v -> view.takePicture());
            return view;
        }
        /**
         * Reports readiness back to the container as soon as the container says it is ready.
         */
        public void onContainerReady() { container.onUnitReady(); }
        public void onCaptureShown() {}
        public void onResume() { view.onResume(); }
        public void onPause() { view.onPause(); }
        public void setPreviewEnabled(boolean enabled) {}
        public void onActivityResult(int requestCode, int resultCode, Intent data) {}
        public void onNewIntent(Intent intent) {}
        /**
         * Passes the handled flag back unchanged, so the unit never claims a key or touch event.
         */
        public boolean onKeyEvent(int keyCode, KeyEvent event, boolean handled) { return handled; }
        public boolean dispatchTouchEvent(MotionEvent event, boolean handled) { return handled; }
        public void onLogout(Constants$QIMLogoutReason reason) {}
        public void onPhotoCaptured(CameraCaptureView$PhotoCaptureResult result) {
            // Reads beginnertaskid from the capture activity's own intent, with 0 when it is
            // absent; the first test puts 6 in the start bundle and expects 6 back, so the start
            // call must carry that bundle's extras into the intent.
            container.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", result.filePath)
                    .putExtra("task", container.getActivity().getIntent().getIntExtra("beginnertaskid", 0)));
            // Finishing here is what the test sees through isFinishing.
            container.getActivity().finish();
        }
        public void onCameraReady() {}
        public void onFirstFrameShown() {}
        public void onCameraError() {}
        public void onCameraSwitched(boolean isFront) {}
        public void onCameraStopped() {}
        public void onCameraDestroy() {}
        public void onZoomChanged(int zoomType, int zoom) {}
        public void onCaptureStarted() {}
        public void onRecordingStart() {}
        public void onProgress(long durationMs) {}
        public void onRecordingStop() {}
        public void onVideoCaptured(CameraCaptureView$VideoCaptureResult result) {}
        public void onCaptureError(int errorCode) {}
    }

    @Test
    public void theNamedUnitShootsThroughTheCameraAndReturnsItsPhoto() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity beginner = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("beginnertaskid", 6);
        // Robolectric only records this start, so the test takes the recorded intent and builds
        // the capture activity from it by hand.
        QIMCameraCaptureActivity.startForResult(beginner, ShotUnit.class.getName(), args, 10012);
        Intent started = shadowOf(beginner).getNextStartedActivityForResult().intent;

        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class, started).setup().get();
        ShotUnit unit = ShotUnit.last;
        // The view keeps its camera in a private field, so reflection reads it to check the
        // preview and to feed it a frame.
        Field field = CameraCaptureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(unit.view);
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Size size = camera.getParameters().getPreviewSize();
        // One preview frame of width*height*3/2 bytes, the size of a 4:2:0 frame at 12 bits a
        // pixel (460800 bytes at 640x480), is delivered before the tap.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        unit.view.performClick();
        // Runs the main-looper work the click posted, so the result is set and finish is called
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(6, result.getIntExtra("task", 0));
        // A non-empty file at the returned path shows the picture was written, not only named.
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
    }

    @Test
    public void aVideoTheChatsEditorPublishesHereReopensTheChat() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent launch = QIMCameraCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), ShotUnit.class.getName(), null);
        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class, launch).setup().get();
        SessionInfo session = new SessionInfo();
        session.friendUin = "10002";
        PublishParam param = new PublishParam();
        param.outputPath = File.createTempFile("video", ".mp4").getPath();

        ShortVideoProcessUtil.sendVideo(capture, session, param, null, new Bundle());

        // The chat screen is started straight from the capture activity and is keyed by the
        // session's friendUin.
        Intent chat = shadowOf(capture).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("uin"));
    }
}
