package com.tencent.mobileqq.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationRecommendHandlerTest {

    static class Recorder extends RelationRecommendObserver {
        /**
         * Both fields stay null until onInviteRecommendFriends runs, so a null after idling means
         * no result was delivered.
         */
        Boolean inviteOk;
        ArrayList invited;
        @Override protected void onInviteRecommendFriends(boolean ok, ArrayList added) { inviteOk = ok; invited = added; }
    }

    private QQAppInterface app;
    private String me;
    private RelationRecommendHandler handler;
    private Recorder recorder;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        handler = (RelationRecommendHandler) app.getBusinessHandler(61);
        recorder = new Recorder();
        app.addObserver(recorder);
    }

    @Test
    public void invitedRecommendedFriendGetsTheRequest() {
        // The uin list is wrapped in a fresh ArrayList because the method takes an ArrayList; the
        // inviter is the current account.
        handler.inviteRecommendFriends(Long.parseLong(me), new ArrayList<>(Collections.singletonList(20002L)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, recorder.inviteOk);
        assertEquals(Collections.singletonList(20002L), recorder.invited);
        assertEquals(Collections.singletonList(me), FriendService.get().applicants("20002"));
    }

    @Test
    public void uinWithoutAccountIsNotInvited() {
        // 99999 has no account on the server, so only 20002 is reported as invited, and the
        // unknown uin is dropped rather than failing the whole call.
        handler.inviteRecommendFriends(Long.parseLong(me), new ArrayList<>(Arrays.asList(99999L, 20002L)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(20002L), recorder.invited);
        assertTrue(FriendService.get().applicants("99999").isEmpty());
    }
}
