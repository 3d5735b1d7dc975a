/*
 * Checks binding a phone number to the signed-in account with a texted code. Each test signs in on
 * a reset Server. sendCode opens the bind screen, enters PHONE and clicks send, after which
 * AccountService holds the last code texted to that number. The tests check three things: texting
 * waits for the send button; the right code binds the number to uin 10001 and finishes the screen;
 * a wrong code binds nothing and shows the error view.
 */
package com.tencent.mobileqq.activity.phone;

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
import com.tencent.qim.standin.AccountService;
import com.tencent.qim.standin.Server;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneNumActivityTest {

    /**
     * The same number is typed, texted and looked up in every test.
     */
    private static final String PHONE = "13900000002";

    @Before
    public void signIn() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BindPhoneNumActivity sendCode() {
        BindPhoneNumActivity activity = Robolectric.buildActivity(BindPhoneNumActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.bind_phone)).setText(PHONE);
        activity.findViewById(R.id.bind_send).performClick();
        // Idling lets the send request reach AccountService before the caller reads the code.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Typing a number that parses texts nothing; the send button texts the code. */
    @Test
    public void aNumberIsTextedOnlyFromTheSendButton() {
        BindPhoneNumActivity activity = Robolectric.buildActivity(BindPhoneNumActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.bind_phone);
        phone.setText(PHONE);
        // Idling first gives any work posted by the typing a chance to run, so the null below
        // shows typing alone texted nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AccountService.get().lastSmsCode("86", PHONE));
        activity.findViewById(R.id.bind_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AccountService.get().lastSmsCode("86", PHONE));
        // Right after sending, the send label carries "(60)".
        assertTrue(((TextView) activity.findViewById(R.id.bind_send)).getText().toString().contains("(60)"));
    }

    @Test
    public void theTextedCodeBindsTheNumber() {
        BindPhoneNumActivity activity = sendCode();
        assertTrue(((TextView) activity.findViewById(R.id.bind_send)).getText().toString().contains("(60)"));
        ((EditText) activity.findViewById(R.id.bind_code)).setText(AccountService.get().lastSmsCode("86", PHONE));
        activity.findViewById(R.id.bind_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // uinOfPhone maps the number back to the signed-in account.
        assertEquals("10001", AccountService.get().uinOfPhone("86", PHONE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeBindsNothing() {
        BindPhoneNumActivity activity = sendCode();
        String code = AccountService.get().lastSmsCode("86", PHONE);
        ((EditText) activity.findViewById(R.id.bind_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.bind_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing is bound, and the error view is visible.
        assertNull(AccountService.get().uinOfPhone("86", PHONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bind_error).getVisibility());
    }
}
