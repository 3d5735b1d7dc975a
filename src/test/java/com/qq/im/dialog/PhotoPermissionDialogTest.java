/*
 * Checks the camera permission prompt under Robolectric: each test builds an activity, opens a
 * PhotoPermissionDialog through open(), which counts authorized and cancel callbacks, then taps
 * the dialog's one button and checks the counters and whether a later dialog still needs showing.
 * With a back camera registered the button authorizes and the choice is remembered for the next
 * dialog. With no camera registered the same button only closes, and nothing is remembered.
 */
package com.qq.im.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoPermissionDialogTest {

    /**
     * One-element arrays so the listener lambdas can increment them; as instance fields they start
     * at zero for every test.
     */
    private final int[] authorized = new int[1];
    private final int[] cancelled = new int[1];

    private PhotoPermissionDialog open(Activity activity) {
        PhotoPermissionDialog d = new PhotoPermissionDialog(activity);
        d.setOnAuthorizedListener(() -> authorized[0]++);
        d.setOnCancelListener(() -> cancelled[0]++);
        return d;
    }

    @Test
    public void promptIsShownOnceThenRemembered() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at index 0 with the shadow camera; the second test
        // registers none, which gives the close-only button.
        ShadowCamera.addCameraInfo(0, info);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PhotoPermissionDialog first = open(activity);
        assertTrue(first.isNeedShow());
        assertTrue(first.show());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        TextView authorize = shown.findViewById(R.id.photo_permission_authorize);
        assertEquals("授权", authorize.getText().toString());
        authorize.performClick();
        // Runs the posted main-looper tasks so the dismissal and the authorized callback finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertEquals(1, authorized[0]);
        assertEquals(0, cancelled[0]);

        // the camera screen opened again: no prompt
        PhotoPermissionDialog second = open(activity);
        // A second dialog on the same activity reports no need to show, and show() returns false
        // without displaying anything.
        assertFalse(second.isNeedShow());
        assertFalse(second.show());
        assertFalse(second.isShowing());
    }

    @Test
    public void unsupportedDeviceOnlyClosesAndStaysUnauthorized() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPermissionDialog d = open(activity);
        d.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView close = shown.findViewById(R.id.photo_permission_authorize);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertFalse(shown.isShowing());
        assertEquals(0, authorized[0]);
        assertEquals(1, cancelled[0]);
        // A fresh dialog still needs showing, because closing did not record any authorization.
        assertTrue(open(activity).isNeedShow());
    }
}
