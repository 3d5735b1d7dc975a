package com.tencent.mobileqq.activity.aio.capturecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;

import java.lang.reflect.Field;
import java.util.List;

import mqq.manager.AccountManager;
import msf.msgcomm.msg_comm$Msg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** The camera under the chat's input bar: a photo goes to the friend as a picture message. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelTest {

    private SplashActivity activity;
    private ActivityController<SplashActivity> controller;

    @Before
    public void openChatWithBob() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        activity = controller.get();
        idle();
        activity.findViewById(R.id.chat_camera).performClick();
        idle();
    }

    @After
    public void closeChat() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoFromTheChatCameraIsSentAsAPictureAndThePanelCloses() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(2131298358).performClick(); // allow the camera
        idle();

        Field field = CameraCaptureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.findViewById(R.id.camera_capture_view));
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        activity.findViewById(R.id.camera_shutter).performClick();
        idle();

        List<msg_comm$Msg> held = MessageService.get().getMessages("10001", "10002");
        assertEquals(1, held.size());
        assertEquals(MessageRecordFactory.MSG_TYPE_PIC, held.get(0).msg_type.get());
        assertTrue(held.get(0).msg_data.get().toStringUtf8().contains("path"));
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
    }

    @Test
    public void refusingTheCameraClosesThePanelAndSendsNothing() {
        ShadowDialog.getLatestDialog().findViewById(2131298359).performClick();
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
        assertTrue(MessageService.get().getMessages("10001", "10002").isEmpty());
    }
}
