/*
 * Covers the newer beginner card page and the guide capture it opens. The first test clicks task
 * 101's camera button, answers the for-result launch as the capture would, with result code 10012
 * and a PublishParam, and checks that the action label changes from "跳过" to "完成". Clicking the
 * label then finishes the page, and one task counts as done. The second test builds the capture
 * from the page's intent and checks that it shows task 101's name and opens the front camera. Both
 * tests register the runtime account first so the page's requests are accepted.
 */
package com.qq.im.beginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.im.QIMCameraCaptureActivity;
import com.qq.im.QIMGuideEffectCameraCaptureUnit;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/**
 * The beginner card page: a card opens the guide camera for its task (the task's name shown, its
 * camera opened), the published shot marks it done, and "完成" ends the beginner tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBeginnerActivityTest {

    @Test
    public void aShotCardTurnsSkipIntoDoneAndDoneEndsTheTasks() {
        Server.reset();
        Server.get().addAccount(BaseApplicationImpl.getApplication().getRuntime().getAccount(), "pw", "Me");
        NewBeginnerActivity page = Robolectric.buildActivity(NewBeginnerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = (TextView) page.findViewById(R.id.beginner_action_text);
        // Before any task is shot, the action label shows "跳过".
        assertEquals("跳过", label.getText().toString());

        // The first card's camera button is task 101's, as the task id check below shows.
        page.findViewById(R.id.item_task_camera).performClick();
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        // The guide capture is started for a result with 10012, the code its finished result also
        // carries.
        assertEquals(10012, open.requestCode);
        assertEquals(QIMGuideEffectCameraCaptureUnit.class.getName(), open.intent.getStringExtra(QIMCameraCaptureActivity.KEY_UNIT_CLASS));
        int taskId = open.intent.getIntExtra("beginnertaskid", -1);
        assertEquals(101, taskId);

        PublishParam published = new PublishParam();
        published.vid = "v101";
        // The result code is 10012 rather than RESULT_OK, matching what the capture sets on
        // finishing in BeginnerActivityTest; the extras echo the task id and the published video.
        shadowOf(page).receiveResult(open.intent, 10012, new Intent().putExtra("beginnertaskid", taskId).putExtra(PublishParam.EXTRA_KEY, published));
        shadowOf(Looper.getMainLooper()).idle();
        // One published task is enough to turn the label into "完成".
        assertEquals("完成", label.getText().toString());

        label.performClick();
        assertTrue(page.isFinishing());
        // Finishing the page leaves task 101 recorded in manager 18: checkTaskDone(null) returns
        // 1.
        assertEquals(1, ((BeginnerTaskManager) QIMManager.getInstance().getManager(18)).checkTaskDone(null));
    }

    @Test
    public void theGuideCameraShowsTheTaskAndOpensTheCameraItAsksFor() {
        Server.reset();
        Server.get().addAccount(BaseApplicationImpl.getApplication().getRuntime().getAccount(), "pw", "Me");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Both a back camera at index 0 and a front camera at index 1 exist, so the selected
        // camera really reflects the task's choice rather than the only camera available.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        NewBeginnerActivity page = Robolectric.buildActivity(NewBeginnerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.item_task_camera).performClick(); // task 101, "关于我", on the front camera
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;

        // Built from the exact intent the page sent, so the task id and guide unit reach the
        // capture unchanged.
        QIMCameraCaptureActivity capture = Robolectric.buildActivity(QIMCameraCaptureActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关于我", capture.getTitle().toString());
        assertEquals("关于我", ((TextView) capture.findViewById(R.id.guide_capture_action)).getText().toString());
        // In guide mode the effect hint is hidden and the task's name takes the action view.
        assertEquals(View.GONE, capture.findViewById(R.id.effect_capture_hint).getVisibility());
        // Task 101 asks for the front camera, so the view must have selected CAMERA_FRONT even
        // though a back camera is also present.
        assertEquals(CameraCaptureView.CAMERA_FRONT, ((CameraCaptureView) capture.findViewById(R.id.camera_capture_view)).getSelectedCamera());
    }
}
