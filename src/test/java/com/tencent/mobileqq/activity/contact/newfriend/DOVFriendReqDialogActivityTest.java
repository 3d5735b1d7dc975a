/*
 * Tests DOVFriendReqDialogActivity for a close-friend request from Bob to Alice. request stores
 * the request as a system message in Alice's message store and returns a send time ageSeconds in
 * the past by the server clock. open starts the dialog through its static start method with that
 * seq and time, then builds the activity from the intent that start recorded. The tests differ
 * only in the age: one hour shows the request with an agree button, two days shows it as expired.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.DOVFriendApplyActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.systemmsg.MessageForSystemMsg;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tencent.mobileim.structmsg.structmsg$StructMsg;

@RunWith(RobolectricTestRunner.class)
public class DOVFriendReqDialogActivityTest {

    private SplashActivity alice;

    private void signIn() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
        alice = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Bob's close-friend request arrives as system message seq, sent ageSeconds ago. */
    private long request(long seq, long ageSeconds) {
        // The request body is a protobuf StructMsg carrying the sender's uin, nick and added text;
        // src_id is set to one fixed value in both tests.
        structmsg$StructMsg msg = new structmsg$StructMsg();
        msg.req_uin.set(10002L);
        msg.msg.req_uin_nick.set("Bob");
        msg.msg.msg_additional.set("hi Alice");
        msg.msg.src_id.set(3909);
        MessageForSystemMsg record = new MessageForSystemMsg();
        // The record is addressed to the friend system-message uin, typed as a system message, and
        // holds the serialized StructMsg in msgData.
        record.frienduin = AppConstants.FRIEND_SYSTEM_MSG_UIN;
        record.istroop = 0;
        record.msgtype = com.tencent.mobileqq.service.message.MessageRecordFactory.MSG_TYPE_SYSTEM;
        record.shmsgseq = seq;
        record.msgData = msg.toByteArray();
        alice.app.getMessageFacade().addMessage(record, "10001");
        // The server clock is turned into seconds before subtracting; with ageSeconds 3600 the
        // returned time is one hour before now.
        return NetConnInfoCenter.getServerTimeMillis() / 1000L - ageSeconds;
    }

    private DOVFriendReqDialogActivity open(long seq, long time) {
        DOVFriendReqDialogActivity.start(alice.app, alice, 7, 2, 10002L, null, seq, time);
        // start only records the intent on alice, so the dialog is built from that recorded intent
        // and receives exactly the extras start put in.
        return Robolectric.buildActivity(DOVFriendReqDialogActivity.class, shadowOf(alice).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pendingRequestIsShownAndAcceptOpensTheDirectApply() {
        signIn();
        // Both seq arguments are 5, so the dialog refers to the message just stored.
        DOVFriendReqDialogActivity dialog = open(5L, request(5L, 3600L));
        assertEquals("Bob想成为你的密友", ((TextView) dialog.findViewById(R.id.req_title)).getText().toString());
        assertEquals("他说：hi Alice", ((TextView) dialog.findViewById(R.id.req_said)).getText().toString());
        dialog.findViewById(R.id.apply_agree).performClick();
        Intent apply = shadowOf(dialog).getNextStartedActivity();
        assertEquals(DOVFriendApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(10002L, apply.getLongExtra("DOV_uin", 0L));
        // Agreeing opens DOVFriendApplyActivity in direct-accept mode and passes on Bob's uin and
        // his message.
        assertTrue(apply.getBooleanExtra("accept_direct", false));
        assertEquals("hi Alice", apply.getStringExtra("verify_msg"));
    }

    @Test
    public void expiredRequestOnlyClosesWhenAccepted() {
        signIn();
        // 2 * 86400 seconds makes the request two days old, which the dialog treats as expired.
        DOVFriendReqDialogActivity dialog = open(6L, request(6L, 2 * 86400L));
        assertEquals("已过期", ((TextView) dialog.findViewById(R.id.apply_agree)).getText().toString());
        dialog.findViewById(R.id.apply_agree).performClick();
        assertTrue(dialog.isFinishing());
        // Accepting an expired request only finishes the dialog with key_result 1 and starts no
        // activity.
        assertEquals(1, shadowOf(dialog).getResultIntent().getIntExtra("key_result", -1));
        assertEquals(null, shadowOf(dialog).getNextStartedActivity());
    }
}
