package com.qq.im.icebreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.List;

import msf.msgcomm.msg_comm$Msg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ice-break guide of a chat with a new friend, and the ice-break pushes. */
@RunWith(RobolectricTestRunner.class)
public class FriendIceBreakGuideCtrTest {

    private QQAppInterface app;
    private String me;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        Server.get().addAccount("20002", "pw", "Bob");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnTheGuideHidesItAndPokesTheFriend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout chat = new RelativeLayout(activity);
        View inputBar = new View(activity);
        inputBar.setId(R.id.ice_break_guide_anchor);
        chat.addView(inputBar);
        activity.setContentView(chat);
        SessionInfo session = new SessionInfo();
        session.friendUin = "20002";
        FriendIceBreakGuideCtr guide = new FriendIceBreakGuideCtr(app, session);

        guide.showGuide(activity, chat);
        assertEquals(View.VISIBLE, guide.guideLayout.getVisibility());
        guide.guideIcon.performClick();
        idle();

        assertEquals(View.GONE, guide.guideLayout.getVisibility());
        List<msg_comm$Msg> sent = MessageService.get().getMessages(me, "20002");
        assertEquals(1, sent.size());
        assertEquals(-5012, sent.get(0).msg_type.get());
    }

    @Test
    public void iceBreakTextComesOncePerFriendWithItsFaces() {
        MessageService.get().send("20002", me, -1000, "hi", null);
        idle();
        FriendIceBreakGuideCtr.onGetIceBreakPush(app, "20002", "14|打个招呼");
        FriendIceBreakGuideCtr.onGetIceBreakPush(app, "20002", "again");
        idle();
        List<MessageRecord> iceBreak = new ArrayList<>();
        for (MessageRecord m : app.getMessageFacade().getMessageList("20002", 0)) {
            if (m.msgtype == -5042) iceBreak.add(m);
        }
        assertEquals(1, iceBreak.size());
        assertEquals("\u0014\u000e打个招呼", iceBreak.get(0).msg);
        assertFalse(iceBreak.get(0).isread);
        assertTrue(FriendIceBreakGuideCtr.checkMessageState(app, null, "20002", true).first.equals(Boolean.TRUE));
    }
}
