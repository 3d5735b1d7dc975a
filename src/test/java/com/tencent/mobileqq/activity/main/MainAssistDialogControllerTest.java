/*
 * Checks the prompt to bind a phone number, shown on the feeds tab of the splash screen. Each test
 * signs in one account on a reset Server, then starts the splash screen several times, each as a
 * new process, by clearing the controller's static instance. The first start shows no dialog. The
 * second shows one whose right button opens the bind screen. The third, after the prompt was
 * answered, shows none again.
 */
package com.tencent.mobileqq.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import java.lang.reflect.Field;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainAssistDialogControllerTest {

    @Before
    public void signIn() {
        // Server state carries over between tests unless reset, so the account is added afresh
        // before signing in.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Login finishes through work posted to the main looper; idling runs it before any screen
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The controller lives as long as the process; a new process starts without one. */
    private static SplashActivity startProcess() throws Exception {
        // Clearing the private static "instance" by reflection makes the next splash screen build
        // a new controller, as a fresh process would. Without it, the controller of the previous
        // start would carry over.
        Field instance = MainAssistDialogController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Extra "main_tab_id" 2 opens the feeds tab, where the prompt is shown.
        Intent feeds = new Intent(BaseApplicationImpl.getContext(), SplashActivity.class).putExtra("main_tab_id", 2);
        return Robolectric.buildActivity(SplashActivity.class, feeds).setup().get();
    }

    /**
     * On the feeds tab, not at the first sign-in but at the next start, an account without a bound
     * phone is asked once to bind one.
     */
    @Test
    public void anUnboundAccountIsAskedOnceToBindItsPhone() throws Exception {
        startProcess().finish();
        assertNull(ShadowDialog.getLatestDialog());

        SplashActivity splash = startProcess();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QQCustomDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_dialog_right_btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BindPhoneNumActivity.class.getName(), next.getComponent().getClassName());

        splash.finish();
        // The shadow keeps the latest dialog across activities, so it is reset before the third
        // start. Otherwise the earlier dialog would make the null check below fail.
        ShadowDialog.reset();
        startProcess();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
