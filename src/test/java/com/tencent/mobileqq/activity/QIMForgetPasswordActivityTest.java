/*
 * Exercises the password-reset screen end to end: it is opened from LoginActivity's forget link,
 * sends a code to a phone bound to account 10001 in AccountService, and on a correct code stores a
 * new password in Server before handing back to the login screen. Tests read the sent code
 * straight from AccountService.lastSmsCode. Further cases cover a wrong code, an unbound number
 * that registers a new account instead, and an empty number. The static helpers type, idle and
 * latestToast hold no state, and seed runs before each test.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.tencent.qim.standin.AccountService;
import com.tencent.qim.standin.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class QIMForgetPasswordActivityTest {

    /**
     * The same number is bound to 10001 in seed and typed in open, so the code goes to a known
     * account.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void seed() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        AccountService.get().bindPhone("86", PHONE, "10001");
    }

    /** Opened from the sign-in screen's link: number, the texted code, a new password; then sign-in with it. */
    private QIMForgetPasswordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget link has to start an intent carrying reset_password_from_param 1. The reset
        // activity is then built from that exact intent, so it sees what the link sent.
        login.findViewById(R.id.ui_login_forget).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("reset_password_from_param", 0));
        QIMForgetPasswordActivity activity = Robolectric.buildActivity(QIMForgetPasswordActivity.class, intent).setup().get();
        type(activity, R.id.et_phone, PHONE);
        activity.findViewById(R.id.tv_send_code).performClick();
        // Idling after the send lets the code request complete and the countdown start before the
        // caller asserts on either.
        idle();
        return activity;
    }

    @Test
    public void resetByTextedCodeThenSignInWithTheNewPassword() throws Exception {
        QIMForgetPasswordActivity activity = open();
        // A hidden tv_error means the number was accepted as bound to an account.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());
        String code = AccountService.get().lastSmsCode("86", PHONE);
        assertNotNull(code);
        // Right after sending, the send button shows a countdown starting at 60.
        assertTrue(((TextView) activity.findViewById(R.id.tv_send_code)).getText().toString().contains("(60)"));

        // the typed code runs the number's check again: the next button stays usable
        type(activity, R.id.et_smscode, code);
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        type(activity, R.id.et_new_password, "abc123");
        activity.findViewById(R.id.btn_next).performClick();
        idle();

        // The new password now signs in and the old one no longer does.
        assertTrue(Server.get().checkPassword("10001", "abc123"));
        assertFalse(Server.get().checkPassword("10001", "secret"));
        // The kept hash of the new password is no password itself.
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("abc123".getBytes("UTF-8"))));
        // The %032x format pads the 16-byte digest to 32 lowercase hex digits, so a digest with
        // leading zero bytes still matches its usual hex form.
        assertFalse(Server.get().checkPassword("10001", hash));
        // On success the screen starts LoginActivity with is_go_to_phone_login_view set and
        // finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_go_to_phone_login_view", false));
        assertTrue(activity.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login screen built from that intent is prefilled with the phone number, and signing
        // in with it resolves to uin 10001.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.ui_login_account)).getText().toString());
        type(login, R.id.ui_login_password, "abc123");
        login.findViewById(R.id.ui_login_button).performClick();
        idle();
        assertEquals("10001", BaseApplicationImpl.getApplication().getRuntime().getAccount());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeLeavesThePasswordAndSaysSo() {
        QIMForgetPasswordActivity activity = open();
        String code = AccountService.get().lastSmsCode("86", PHONE);
        // The typed code is chosen so it always differs from the sent one: 111111 if the sent code
        // happens to be 000000, otherwise 000000.
        type(activity, R.id.et_smscode, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.et_new_password, "abc123");
        activity.findViewById(R.id.btn_next).performClick();
        idle();

        // After a wrong code the password is unchanged, nothing is started, the screen stays open,
        // and the toast formats verify_failed with RESULT_WRONG_CODE.
        assertTrue(Server.get().checkPassword("10001", "secret"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.verify_failed, AccountService.RESULT_WRONG_CODE), latestToast());
    }

    /** A number of no account is registered instead: the texted code and a password make a new account, signed in. */
    @Test
    public void anUnknownNumberRegistersANewAccount() {
        // A plain intent without the forget link's extra, so this path works without
        // reset_password_from_param.
        Intent intent = new Intent(BaseApplicationImpl.getContext(), QIMForgetPasswordActivity.class);
        QIMForgetPasswordActivity activity = Robolectric.buildActivity(QIMForgetPasswordActivity.class, intent).setup().get();
        type(activity, R.id.et_phone, "13700000009");
        // The idle lets the number check answer, and tv_error shows because no account has this
        // number.
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());

        activity.findViewById(R.id.tv_send_code).performClick();
        idle();
        type(activity, R.id.et_smscode, AccountService.get().lastSmsCode("86", "13700000009"));
        idle();
        // The error stays visible after the code is typed, since typing the code runs the number
        // check again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());
        type(activity, R.id.et_new_password, "abc123");
        activity.findViewById(R.id.btn_next).performClick();
        idle();

        // uinOfPhone returns the uin that the registration bound to the new number.
        String uin = AccountService.get().uinOfPhone("86", "13700000009");
        assertNotNull(uin);
        assertTrue(Server.get().checkPassword(uin, "abc123"));
        assertEquals(uin, BaseApplicationImpl.getApplication().getRuntime().getAccount());
    }

    @Test
    public void anEmptyNumberSendsNoCode() {
        Intent intent = new Intent(BaseApplicationImpl.getContext(), QIMForgetPasswordActivity.class);
        QIMForgetPasswordActivity activity = Robolectric.buildActivity(QIMForgetPasswordActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_send_code).performClick();
        idle();
        // With an empty number, the toast asks for a correct number and no code is recorded under
        // the empty number.
        assertEquals(activity.getString(R.string.reg_please_input_correct_phone_num), latestToast());
        assertNull(AccountService.get().lastSmsCode("86", ""));
    }

    static String latestToast() {
        // Reads the text of img_toast_text inside the latest toast's custom view, so it works only
        // for toasts built with that view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text)).getText().toString();
    }

    /**
     * setText fires the field's TextWatchers as typing would, without focus or a keyboard.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Three idle rounds without sleeping run chains of posts where one runnable posts the next,
     * but they do not wait for work on other threads.
     */
    static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
