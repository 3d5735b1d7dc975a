/*
 * Drives BragActivity end to end. Two accounts are registered on Server, 10001 signs in through
 * AccountManager, and the activity opens for friend 10002 with a default text. The test checks the
 * text and the counter, that input is capped at 100 characters, and that pressing send stores the
 * edited text as a message from 10001 to 10002. It also checks that the activity finishes with
 * RESULT_OK.
 */
package com.tencent.open.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BragActivityTest {

    @Test
    public void theBragIsEditedWithinItsLimitAndSentToTheFriend() {
        // Clears Server state left by other tests before the accounts are added.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Lets the sign-in work posted to the main looper finish before the activity opens.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent().putExtra("uin", "10002").putExtra("defaultText", "I scored 90").putExtra("reportKey", "k1");
        BragActivity activity = Robolectric.buildActivity(BragActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.brag_input);
        TextView count = activity.findViewById(R.id.brag_countText);
        assertEquals("I scored 90", input.getText().toString());
        assertEquals("11/100", count.getText().toString());

        // Appends 120 '!' characters; the resulting 11 + 120 = 131 must be cut down to 100.
        input.append(new String(new char[120]).replace('\0', '!'));
        assertEquals(100, input.length());
        assertEquals("100/100", count.getText().toString());

        activity.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(input.getText().toString(), MessageService.get().getMessages("10001", "10002").get(0).msg.get());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
