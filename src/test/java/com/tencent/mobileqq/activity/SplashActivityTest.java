/*
 * Checks SplashActivity's two ways of starting. With an account already signed in through
 * AccountManager, it shows MainFragment in place. With nobody signed in, it sends the user to
 * LoginActivity, whose result takes effect when the splash screen resumes. The activities share
 * the application runtime from BaseApplicationImpl, so login state set by one is what the next
 * reads.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void seedAccount() {
        Server.reset();
        // The account is only seeded, not signed in; the first test signs in itself.
        Server.get().addAccount("10001", "secret", "Alice");
    }

    @Test
    public void signedInAccountOpensTheMainScreen() {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Idling lets the login's posted work finish, so the splash screen built next sees a
        // current account.
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No started activity means the splash screen did not redirect to login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        MainFragment main = activity.getMainFragment();
        assertNotNull(main);
        assertTrue(main.isResumed());
        // currentFragment is static, so its value is read from the class after the main fragment
        // shows.
        assertEquals(1, SplashActivity.currentFragment);
        assertEquals("10001", activity.app.getCurrentAccountUin());
    }

    @Test
    public void withNobodySignedInTheSignInRejectsAWrongPasswordAndAcceptsTheRightOne() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // With nobody signed in, no main fragment is made and the next started activity is
        // LoginActivity.
        assertNull(splash.get().getMainFragment());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        signIn(login, "10001", "wrong");
        TextView error = login.findViewById(R.id.ui_login_error);
        // A wrong password shows the error text and keeps the login screen open.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().contains("帐号或密码错误"));
        assertTrue(!login.isFinishing());

        signIn(login, "10001", "secret");
        assertTrue(login.isFinishing());
        // The main fragment is checked only after a pause and resume, the point where the splash
        // screen is expected to pick up the new sign-in.
        splash.pause().resume();
        assertNotNull(splash.get().getMainFragment());
        assertEquals("10001", splash.get().app.getCurrentAccountUin());
        // A successful sign-in also records 10001 as the application's last login uin.
        assertEquals("10001", BaseApplicationImpl.getApplication().getLastLoginUin());
    }

    /**
     * Fills both fields, clicks sign-in, then idles once so the login result is applied before the
     * caller asserts.
     */
    private static void signIn(LoginActivity activity, String uin, String password) {
        ((EditText) activity.findViewById(R.id.ui_login_account)).setText(uin);
        ((EditText) activity.findViewById(R.id.ui_login_password)).setText(password);
        activity.findViewById(R.id.ui_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
