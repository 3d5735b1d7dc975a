/*
 * Exercises the main screen's capture tab end to end under Robolectric, against Server with one
 * account signed in before each test. Helpers open the main screen and click the tab whose text
 * matches the capture title. They then wait for the camera to open off the UI thread and reach the
 * opened camera through CameraControl by reflection. Tests tap or hold the shutter, record and
 * delete segments, pick a video from the album list, send a video-chat broadcast, or run with no
 * camera, and check which activity starts and with what extras.
 */
package com.qq.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.biz.qqstory.takevideo.EditLocalVideoSource;
import com.tencent.biz.qqstory.takevideo.EditPicActivity;
import com.tencent.biz.qqstory.takevideo.EditRecordVideoSource;
import com.tencent.biz.qqstory.takevideo.EditTakePhotoSource;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.LocalVideoSelectActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.CameraFrame;
import com.tencent.mobileqq.activity.Conversation;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.photo.MediaStoreProvider;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import mqq.manager.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's capture tab: the flow camera for the signed-in account; a photo goes to the
 * photo editor, a held shutter records a video for the video editor, and without a camera the tab
 * goes back to the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class QIMFlowCameraTabTest {

    @Before
    public void setUp() {
        // receivers are checked as Android 14 checks them
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // Server is shared state, so it is reset before each test and then given the account the
        // login below uses.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Runs the work the login posted before any screen opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing this keeps the flag from reaching later test
        // classes.
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    /** Opens the main screen as the launcher does and taps the capture tab. */
    private SplashActivity openCaptureTab() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.ui_main_tabs);
        String title = activity.getString(R.string.camera_tab_capture);
        // Every child of the tab bar is cast to TextView, so a child of another kind would throw;
        // each child whose text equals the capture title is clicked, more than one if titles
        // repeat.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Lets the frame switch posted by the click run before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The camera the flow camera opened (the camera control keeps it). */
    private static Camera openedCamera() throws Exception {
        // CameraControl keeps the camera in a private field of its singleton, so reflection reads
        // it; a renamed field makes this throw NoSuchFieldException.
        Field field = CameraControl.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraControl.getInstance());
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, sleeping 10 ms and draining the main looper each round, so about
        // 2 s of real time at most; it returns the final check instead of throwing, and callers
        // assert it.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (5, 5) in view coordinates; the photo test reads this as
        // a tap, while the hold test sends the same pair 2000 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Opens the capture tab on a device with a front camera and waits until the camera is open. */
    private SplashActivity openCameraTab() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Only a front camera is registered, at id 0, so the flow camera has just that one to
        // open.
        ShadowCamera.addCameraInfo(0, front);
        SplashActivity activity = openCaptureTab();
        assertTrue(activity.getMainFragment().getCurrentFrame() instanceof CameraFrame);
        View shutter = activity.findViewById(R.id.album_button);
        assertTrue(await(shutter::isEnabled)); // the camera opens off the UI thread
        Camera camera = openedCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One preview frame of width*height*3/2 bytes, the size of a 4:2:0 frame (460800 bytes at
        // 640x480), reaches the camera's callback before any test acts.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        return activity;
    }

    @Test
    public void theCaptureTabShowsTheFlowCameraAndAPhotoGoesToTheEditor() throws Exception {
        SplashActivity activity = openCameraTab();
        View shutter = activity.findViewById(R.id.album_button);
        assertEquals(View.VISIBLE, shutter.getVisibility());
        assertEquals(activity.getString(R.string.tip), ((TextView) activity.findViewById(R.id.hint_text)).getText().toString());

        tap(shutter);
        // Drains the work the tap posted, so the editor start has been recorded.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(EditPicActivity.class.getName(), started.intent.getComponent().getClassName());
        // The photo editor is started for a result; the test pins the request code and then checks
        // that the source file holds bytes.
        assertEquals(1012, started.requestCode);
        EditVideoParams params = started.intent.getParcelableExtra(EditVideoParams.class.getName());
        assertTrue(params.editSource instanceof EditTakePhotoSource);
        assertTrue(new File(params.editSource.getSourcePath()).length() > 0);

        // Building the editor from the same intent checks that the photo decodes into its image
        // view.
        EditPicActivity editor = Robolectric.buildActivity(EditPicActivity.class, started.intent).setup().get();
        assertNotNull(((ImageView) editor.findViewById(R.id.capedit_photo)).getDrawable());
    }

    @Test
    public void holdingTheShutterRecordsAVideoForTheEditor() throws Exception {
        SplashActivity activity = openCameraTab();
        View shutter = activity.findViewById(R.id.album_button);
        long t = SystemClock.uptimeMillis();
        // Only the down is sent here; the up comes after 2 s of looper time, which makes this a
        // hold rather than the photo test's tap.
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Camera camera = openedCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (int i = 0; i < 20; i++) { // the camera's frames while the shutter is held
            // Each round moves the main-looper clock 100 ms and then delivers a frame, so 20
            // rounds cover 2000 ms, matching the up event's time of t + 2000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        }
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        EditVideoParams params = started.intent.getParcelableExtra(EditVideoParams.class.getName());
        EditRecordVideoSource video = (EditRecordVideoSource) params.editSource;
        // A frame count above zero shows the preview frames fed during the hold were recorded.
        assertTrue(video.frames > 0);
        assertTrue(new File(video.sourcePath).length() > 0);
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, started.intent).setup().get();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void deletingTheLastSegmentTakesItsTimeOffTheRecording() throws Exception {
        SplashActivity activity = openCameraTab();
        RMVideoStateMgr recording = RMVideoStateMgr.getInstance();
        double firstSegment = 0;
        for (long ms : new long[] {1000, 500}) { // two segments
            // Each pass records for the given looper time, 1000 ms then 500 ms, between start and
            // stop.
            recording.startRecord();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            recording.stopRecord();
            // Keeps totalTime as read after the first stop; on the second pass firstSegment is no
            // longer 0, so the ternary keeps it, but a first reading of 0 would let the second
            // pass overwrite it.
            firstSegment = firstSegment == 0 ? recording.totalTime : firstSegment;
        }
        assertEquals(2, recording.previewContext.getSegmentCount());
        assertTrue(recording.totalTime > firstSegment);

        // The delete icon removes only the last segment; the 500 ms idle lets the deletion's
        // posted work finish.
        activity.findViewById(R.id.delete_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, recording.previewContext.getSegmentCount());
        // Zero delta: both totals must return exactly to the value read after the first segment,
        // with nothing left of the removed 500 ms.
        assertEquals(firstSegment, recording.totalTime, 0.0);
        assertEquals(firstSegment, recording.recordTime, 0.0);
    }

    @Test
    public void theAlbumButtonListsTheRecentVideosAndATapGoesToTheVideoEditor() throws Exception {
        // Registers the media provider under the authority media, so the inserts below and the
        // album's query reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // DATE_ADDED values of 100 and 200 make new.mp4 the more recent; the album is expected to
        // list it first.
        for (String[] video : new String[][] {{"/sdcard/DCIM/old.mp4", "100"}, {"/sdcard/DCIM/new.mp4", "200"}}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, video[0]);
            values.put(MediaStore.MediaColumns.DATE_ADDED, Long.parseLong(video[1]));
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        SplashActivity activity = openCameraTab();
        activity.findViewById(R.id.close_button).performClick(); // 相册
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The album is started for a result, and the test pins its request code.
        assertEquals(10006, started.requestCode);
        shadowOf(activity).clearNextStartedActivities();

        PhotoListActivity album = Robolectric.buildActivity(PhotoListActivity.class, started.intent).setup().get();
        assertEquals("最近照片", album.centerView.getText().toString());
        ListView list = album.findViewById(R.id.photo_list);
        // The list holds exactly the two inserted videos, newest first.
        assertEquals(2, list.getChildCount());
        assertEquals("new.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.photo_list_name)).getText().toString());
        assertEquals("old.mp4", ((TextView) list.getChildAt(1).findViewById(R.id.photo_list_name)).getText().toString());

        // Clicking row 0 picks new.mp4; the album starts LocalVideoSelectActivity with that path,
        // and building that activity starts the video editor with a local-video source for the
        // same path.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent picked = shadowOf(album).getNextStartedActivity();
        assertEquals(LocalVideoSelectActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/new.mp4", picked.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH"));
        LocalVideoSelectActivity select = Robolectric.buildActivity(LocalVideoSelectActivity.class, picked).setup().get();
        Intent editor = shadowOf(select).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), editor.getComponent().getClassName());
        EditVideoParams params = editor.getParcelableExtra(EditVideoParams.class.getName());
        assertEquals("/sdcard/DCIM/new.mp4", ((EditLocalVideoSource) params.editSource).sourcePath);
    }

    @Test
    public void aVideoChatStartingTakesThePreview() throws Exception {
        SplashActivity activity = openCameraTab();
        Camera camera = openedCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        // Once the looper drains after this broadcast, the flow camera's preview must have
        // stopped.
        activity.sendBroadcast(new Intent("tencent.av.v2q.StartVideoChat"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void withoutACameraTheTabSaysSoAndGoesBackToMessages() throws Exception {
        // With no cameras registered, the tab has nothing to open.
        ShadowCamera.clearCameraInfo();
        SplashActivity activity = openCaptureTab();
        // The camera opens off the UI thread, as openCameraTab notes, so the toast reporting the
        // failure is polled for.
        assertTrue(await(() -> ShadowToast.getLatestToast() != null));
        // The toast has its own view, so its text is read from img_toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals(activity.getString(R.string.camera_unavailable), toast.getText().toString());
        // After the failure the main screen has switched back to the conversation frame.
        assertTrue(activity.getMainFragment().getCurrentFrame() instanceof Conversation);
    }
}
