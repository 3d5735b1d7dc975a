/*
 * Robolectric tests walk the account assistant through real activity hand-offs, since Robolectric
 * records started intents without launching them. Each test seeds the Server singleton with the
 * runtime's own account, builds the first activity, and clicks a view. It then builds the next
 * activity from the intent the previous one started. The first test goes from the profile card to
 * the assistant, on to password reset, and back. The second goes from the assistant to phone
 * binding and back. SMS codes come from AccountService only after the send click has been idled.
 */
package com.qq.im.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.AccountService;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QIMAccountAssistantActivityTest {

    /**
     * The same number is bound or typed into the forms and then compared with the displayed text,
     * so one constant keeps both sides in step.
     */
    private static final String PHONE = "13800000001";

    /**
     * Runs the main looper 50 times with a 20 ms sleep between runs, about one second in all.
     * Replies posted back from other threads therefore get a chance to arrive, where a single idle
     * would only run what is already queued.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The found view is cast to TextView, so a wrong id fails with an exception rather than an
     * assertion message.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Own card: its phone row opens the assistant, which shows the number the server binds to the account; its reset comes back to it. */
    @Test(timeout = 60000)
    public void phoneRowOpensTheAssistantAndItsResetComesBack() throws Exception {
        // Resetting first keeps accounts and bindings from an earlier test out. The seeded account
        // is read from the running runtime so that it matches the account the screens show.
        Server.reset();
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "secret", "Me");
        ProfileService.get().profile(me).dovId = "me_dov";
        // Binding with country code "86" before the card opens is what later makes the assistant
        // show the number and hide its bind entry.
        AccountService.get().bindPhone("86", PHONE, me);
        Intent own = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class).putExtra("AllInOne", new ProfileActivity$AllInOne(me, 0));
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, own).setup().get();
        // Idling lets the card load the profile, so the phone row carries the dovId line set
        // above.
        idle();
        View phoneRow = card.findViewById(R.id.profile_phone);
        assertEquals("DOV号：me_dov", ((TextView) phoneRow).getText().toString());
        phoneRow.performClick();

        // The assistant is kept as a controller, not only an instance, so it can later be paused
        // and given the reset screen's return intent.
        ActivityController<QIMAccountAssistantActivity> assistant = Robolectric.buildActivity(QIMAccountAssistantActivity.class, shadowOf(card).getNextStartedActivity()).setup();
        QIMAccountAssistantActivity screen = assistant.get();
        idle();
        assertEquals("账号助手", text(screen, R.id.ivTitleName));
        assertEquals("账号：" + me, text(screen, R.id.account_assistant_account));
        assertEquals("手机号：" + PHONE, text(screen, R.id.account_assistant_phone));
        // The entry is gone because a phone is already bound.
        assertEquals(View.GONE, screen.findViewById(R.id.account_assistant_bind_phone).getVisibility());

        screen.findViewById(R.id.account_assistant_reset_password).performClick();
        Intent resetIntent = shadowOf(screen).getNextStartedActivity();
        // The default of 0 makes a missing extra fail the assertion, since the assistant passes 2.
        assertEquals(2, resetIntent.getIntExtra("reset_password_from_param", 0));
        // Pausing and stopping the assistant puts it in the background while the reset screen is
        // in front, as on a device.
        assistant.pause().stop();
        QIMForgetPasswordActivity reset = Robolectric.buildActivity(QIMForgetPasswordActivity.class, resetIntent).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText(PHONE);
        // Sending the code and idling is what lets AccountService record the code that lastSmsCode
        // returns next.
        reset.findViewById(R.id.tv_send_code).performClick();
        idle();
        ((EditText) reset.findViewById(R.id.et_smscode)).setText(AccountService.get().lastSmsCode("86", PHONE));
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("abc123");
        reset.findViewById(R.id.btn_next).performClick();
        idle();

        // Checking the password on the Server proves that the reset reached it, not just the
        // screen.
        assertTrue(Server.get().checkPassword(me, "abc123"));
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(QIMAccountAssistantActivity.class.getName(), back.getComponent().getClassName());
        // newIntent delivers the reset's return intent to the same assistant instance. Restart and
        // resume then bring it forward, and only then does it show the reset line with "+86" and
        // the number.
        assistant.newIntent(back).restart().resume();
        assertEquals("密码已重置：+86 " + PHONE, text(screen, R.id.account_assistant_reset_done));
    }

    /** A phone bound from the assistant's entry shows on the return, and the entry goes. */
    @Test(timeout = 60000)
    public void phoneBoundFromTheEntryShowsOnTheReturn() throws Exception {
        Server.reset();
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "secret", "Me");
        // Built without an intent, the assistant shows the runtime's account. No phone was bound
        // after the reset, so its phone line shows the unbound text.
        ActivityController<QIMAccountAssistantActivity> assistant = Robolectric.buildActivity(QIMAccountAssistantActivity.class).setup();
        idle();
        assertEquals("手机号：未绑定", text(assistant.get(), R.id.account_assistant_phone));
        assistant.get().findViewById(R.id.account_assistant_bind_phone).performClick();
        Intent bindIntent = shadowOf(assistant.get()).getNextStartedActivity();
        // The assistant is stopped while the bind screen is in front, as in the first test.
        assistant.pause().stop();
        BindPhoneNumActivity bind = Robolectric.buildActivity(BindPhoneNumActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.bind_phone)).setText(PHONE);
        bind.findViewById(R.id.bind_send).performClick();
        idle();
        ((EditText) bind.findViewById(R.id.bind_code)).setText(AccountService.get().lastSmsCode("86", PHONE));
        bind.findViewById(R.id.bind_next).performClick();
        idle();
        // isFinishing shows that the bind screen closed itself once the code was accepted.
        assertTrue(bind.isFinishing());

        // No intent comes back here, so the assistant must pick up the new binding on restart and
        // resume by itself.
        assistant.restart().resume();
        idle();
        assertEquals("手机号：" + PHONE, text(assistant.get(), R.id.account_assistant_phone));
        assertEquals(View.GONE, assistant.get().findViewById(R.id.account_assistant_bind_phone).getVisibility());
    }
}
