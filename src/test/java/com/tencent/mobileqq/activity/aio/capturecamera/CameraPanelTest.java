/*
 * Runs the chat's camera panel inside SplashActivity, with account 10001 signed in and a back
 * camera registered with ShadowCamera. Setup opens the chat with 10002 and taps the camera button,
 * which raises a permission dialog. Tests accept or refuse it, feed one preview frame and press
 * the shutter, then follow the photo through AIOEditPicFragment, a publish intent fed back with
 * newIntent, UploadService and MessageService, and finally a chat on the receiving account.
 * controller is replaced when a test opens another chat, and closeChat destroys whichever one is
 * current.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.UploadService;
import com.tencent.widget.ListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import mqq.manager.AccountManager;
import msf.msgcomm.msg_comm$Msg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The camera under the chat's input bar: a shot opens the chat's editor, whose send uploads the
 * picture and sends it to the friend, whose chat loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelTest {

    private SplashActivity activity;
    private ActivityController<SplashActivity> controller;

    @Before
    public void openChatWithBob() {
        // receivers are checked as Android 14 checks them
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        Server.get().addAccount("10003", "pw", "Carol");
        // Alice is signed in first, so the chat and every later send belong to 10001.
        signIn("10001", "secret");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as facing back before any chat opens, so the panel has a back
        // camera to open.
        ShadowCamera.addCameraInfo(0, back);
        controller = openChat("10002");
        activity = controller.get();
        // The click opens the panel and the permission dialog that every test deals with first.
        activity.findViewById(R.id.chat_camera).performClick();
        idle();
    }

    @After
    public void closeChat() {
        System.clearProperty("robolectric.validateReceiverExportFlags");
        // Tests may already have destroyed the controller themselves, so closeChat only tears down
        // one that is still alive.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Logs in through the shared runtime, so every chat opened afterwards runs as this account;
     * the second half of the first test uses it to become Bob.
     */
    private static void signIn(String uin, String password) {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login(uin, password, null);
        idle();
    }

    /**
     * Builds SplashActivity from AIOUtils' open-chat intent and idles once so the chat's posted
     * setup runs.
     */
    private static ActivityController<SplashActivity> openChat(String uin) {
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", uin).putExtra("uintype", 0);
        ActivityController<SplashActivity> chat = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        idle();
        return chat;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while background work (uploads, image loads) runs, until done holds. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds in all, idling the looper
        // each round so posted results land. The final assert turns a timeout into a failure
        // rather than a hang.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Camera camera(SplashActivity chat) throws Exception {
        // The private camera field of CameraCaptureView is read by reflection to reach the
        // Camera's shadow, so renaming that field breaks these tests at run time.
        Field field = CameraCaptureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(chat.findViewById(R.id.camera_capture_view));
    }

    private void allowAndShoot() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_permission_authorize).performClick();
        idle();
        Camera camera = camera(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A width × height × 3 / 2 buffer is the size of one YUV 4:2:0 frame such as NV21, 1.5
        // bytes per pixel; a 640×480 preview would take 460800 bytes. The frame is delivered
        // before the shutter is pressed.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        activity.findViewById(R.id.camera_shutter).performClick();
        idle();
    }

    @Test
    public void aShotIsEditedThenSentUploadedAndTheFriendsChatLoadsIt() throws Exception {
        // The panel's main view is visible while the camera is open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        allowAndShoot();

        // the chat's picture editor shows the photo in the panel; nothing is sent yet
        AIOEditPicFragment editor = (AIOEditPicFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AIOEditPicFragment.class.getName());
        assertTrue(editor.isVisible());
        assertNotNull(((ImageView) editor.getView().findViewById(R.id.edit_pic_preview)).getDrawable());
        assertTrue(MessageService.get().getMessages("10001", "10002").isEmpty());
        // The manager at index 5 is cast to CaptureComboManager so its captureScene can be read
        // before and after the send.
        CaptureComboManager combos = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        assertEquals(2, combos.captureScene); // the filter part puts the combos on the chat's scene

        // send: the editor's publish intent takes the photo back to the chat, which sends it
        editor.getView().findViewById(R.id.edit_send).performClick();
        // The editor's send starts an intent carrying the photo path and SEND_ORIGIN. The test
        // hands that intent back to the running chat with newIntent, which is how the chat
        // receives it here.
        Intent published = shadowOf(activity).getNextStartedActivity();
        String photo = published.getStringArrayListExtra("PhotoConst.PHOTO_PATHS").get(0);
        assertTrue(published.getBooleanExtra("PhotoConst.SEND_ORIGIN", false));
        controller.newIntent(published);
        // The upload and send run off the main thread, so the test waits until exactly one message
        // is held.
        await(() -> MessageService.get().getMessages("10001", "10002").size() == 1);

        // After sending, the panel is hidden, captureScene returns to 0, and the photo extra is
        // gone from the activity's intent.
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
        assertEquals(0, combos.captureScene);
        assertFalse(activity.getIntent().hasExtra("PhotoConst.PHOTO_PATHS"));
        List<UploadService.Upload> uploads = UploadService.get().uploads("10001");
        assertEquals(1, uploads.size());
        // The uploaded bytes must equal the shot file, which is read here before it is deleted
        // below.
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), uploads.get(0).bytes);
        msg_comm$Msg held = MessageService.get().getMessages("10001", "10002").get(0);
        assertEquals(MessageRecordFactory.MSG_TYPE_PIC, held.msg_type.get());
        // The message's msg_data is UTF-8 JSON whose uuid holds the upload's URL.
        assertEquals(uploads.get(0).url, new JSONObject(held.msg_data.get().toStringUtf8()).getString("uuid"));

        // Bob's device, which has not got Alice's file: his chat with her loads the picture from the upload server
        controller.pause().stop().destroy();
        new File(photo).delete();
        signIn("10002", "pw");
        ConnectivityManager network = (ConnectivityManager) BaseApplicationImpl.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported active before Bob's chat opens and loads the
        // picture.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SplashActivity bob = openChat("10001").get();
        ListView list = bob.findViewById(R.id.chat_list);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The bubble's first child is the ImageView, and its URLDrawable must point at the
        // upload's URL.
        URLDrawable picture = (URLDrawable) ((ImageView) ((ViewGroup) row.findViewById(R.id.chat_item_bubble)).getChildAt(0)).getDrawable();
        assertEquals(uploads.get(0).url, picture.getURL().toString());
        // The load runs in the background, so the test waits until the drawable reports SUCCESSED.
        await(() -> picture.getStatus() == URLDrawable.SUCCESSED);
    }

    @Test
    public void thePermissionPromptShowsOnceAndTheCameraIsLetGoWhenTheChatCloses() throws Exception {
        // The dialog raised by setup's camera click is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_permission_authorize).performClick();
        idle();
        Camera camera = camera(activity);
        // After the permission is granted, the panel holds the camera until the chat is destroyed,
        // and destroying it releases the camera.
        assertFalse(shadowOf(camera).isReleased());

        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());

        // Resetting ShadowDialog clears the latest dialog, so the null below shows that Carol's
        // chat raised no prompt. Its camera previews at once because the permission was already
        // granted.
        ShadowDialog.reset();
        controller = openChat("10003");
        controller.get().findViewById(R.id.chat_camera).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(camera(controller.get())).isPreviewing());
    }

    @Test
    public void refusingTheCameraClosesThePanelAndSendsNothing() {
        // Refusing closes the panel, and no message is sent to Bob.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_permission_cancel).performClick();
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
        assertTrue(MessageService.get().getMessages("10001", "10002").isEmpty());
    }
}
