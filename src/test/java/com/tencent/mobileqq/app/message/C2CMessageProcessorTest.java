/*
 * Signs in as 10001 (Alice), with 10002 (Bob) also on Server, and checks one-to-one text messages
 * in both directions. Sending goes through C2CMessageProcessor, and the result is read back from
 * the message facade. Receiving starts either at MessageService or at a raw push handed to Server.
 * It is checked through the facade's message list, its unread count and the recent-user list.
 */
package com.tencent.mobileqq.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.OnlinePushProcessor;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForText;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.List;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class C2CMessageProcessorTest {

    private QQAppInterface app;

    @Before
    public void signIn() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles so the send completes, then looks the record up by uniseq in the facade, which gives
     * its stored state along with its final extraflag.
     */
    private MessageRecord send(String to, String text) {
        MessageRecord mr = MessageRecordFactory.createMessageRecord(MessageRecordFactory.MSG_TYPE_TEXT);
        mr.frienduin = to;
        mr.msg = text;
        app.getMsgHandler().getC2CMessageProcessor().sendMessage(mr);
        idle();
        return app.getMessageFacade().findMessageByUniseq(to, 0, mr.uniseq);
    }

    @Test
    public void aSentTextReachesTheServerAndTopsTheRecentList() {
        MessageRecord sent = send("10002", "hello Bob");

        // Here extraflag is 0, against EXTRA_FLAG_SEND_FAILED in the failed case below.
        assertEquals(0, sent.extraflag);
        assertEquals("hello Bob", MessageService.get().getMessages("10001", "10002").get(0).msg.get());
        List<RecentUser> recent = app.getProxyManager().getRecentUserProxy().getRecentList(true);
        // The chat just used comes first in the recent list.
        assertEquals("10002", recent.get(0).uin);
    }

    @Test
    public void theFriendsMessageArrivesByPushAsAnUnreadText() {
        // The sender comes first: this is Bob's text to Alice, which reaches the app as a push.
        MessageService.get().send("10002", "10001", MessageRecordFactory.MSG_TYPE_TEXT, "hi Alice", null);
        idle();

        List<MessageRecord> list = app.getMessageFacade().getMessageList("10002", 0);
        assertEquals(1, list.size());
        assertTrue(list.get(0) instanceof MessageForText);
        assertEquals("hi Alice", ((MessageForText) list.get(0)).sb.toString());
        // The message was never opened, so it counts as one unread.
        assertEquals(1, app.getMessageFacade().getUnreadCount("10002", 0));
    }

    @Test
    public void aSendToNoAccountIsMarkedFailed() {
        // 55555 has no account on Server, so the send fails and nothing is stored for it.
        MessageRecord sent = send("55555", "anyone?");

        assertEquals(MessageRecord.EXTRA_FLAG_SEND_FAILED, sent.extraflag);
        assertTrue(MessageService.get().getMessages("10001", "55555").isEmpty());
    }

    @Test
    public void aPushThatDoesNotParseAddsNothing() {
        // Builds a push whose three-byte buffer does not parse; Server.push delivers it like any
        // other push.
        FromServiceMsg push = new FromServiceMsg("10001", OnlinePushProcessor.CMD);
        push.extraData.putInt("msgtype", 166);
        push.putWupBuffer(new byte[] { (byte) 0xff, 1, 2 });
        Server.get().push(push);
        idle();

        // An empty recent list shows that no message was made from the push.
        assertTrue(app.getProxyManager().getRecentUserProxy().getRecentList(true).isEmpty());
    }
}
