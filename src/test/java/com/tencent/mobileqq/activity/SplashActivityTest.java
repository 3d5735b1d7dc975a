package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void seedAccount() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
    }

    @Test
    public void signedInAccountOpensTheMainScreen() {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.ui_login_panel).getVisibility());
        MainFragment main = activity.getMainFragment();
        assertNotNull(main);
        assertTrue(main.isResumed());
        assertEquals(1, SplashActivity.currentFragment);
        assertEquals("10001", activity.app.getCurrentAccountUin());
    }

    @Test
    public void withNobodySignedInTheSignInRejectsAWrongPasswordAndAcceptsTheRightOne() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ui_login_panel).getVisibility());
        assertNull(activity.getMainFragment());

        signIn(activity, "10001", "wrong");
        TextView error = activity.findViewById(R.id.ui_login_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().contains("wrong account or password"));
        assertNull(activity.getMainFragment());

        signIn(activity, "10001", "secret");
        assertEquals(View.GONE, activity.findViewById(R.id.ui_login_panel).getVisibility());
        assertNotNull(activity.getMainFragment());
        assertEquals("10001", activity.app.getCurrentAccountUin());
        assertEquals("10001", BaseApplicationImpl.getApplication().getLastLoginUin());
    }

    private static void signIn(SplashActivity activity, String uin, String password) {
        ((EditText) activity.findViewById(R.id.ui_login_account)).setText(uin);
        ((EditText) activity.findViewById(R.id.ui_login_password)).setText(password);
        activity.findViewById(R.id.ui_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
