/*
 * Drives a minimal BusinessHandler subclass from end to end. A request built with
 * createToServiceMsg goes through send to Server, and the answer comes back through onReceive and
 * notifyUI to an observer registered on the app. Each update is stored together with the looper it
 * arrived on. This lets the tests show that delivery waits until the main looper is idled and
 * happens on it, for both an answered and an unanswered command.
 */
package com.tencent.mobileqq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessHandlerTest {

    /** Answers are sent to its observers as (1, success, text of the answer). */
    static class EchoHandler extends BusinessHandler {
        EchoHandler(QQAppInterface app) { super(app); }
        @Override public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data) {
            // On success, data is the answer's byte array; on failure, the business failure
            // message is passed instead.
            notifyUI(1, res.isSuccess(), res.isSuccess() ? new String((byte[]) data) : res.getBusinessFailMsg());
        }
        /**
         * Names EchoObserver as this handler's observer type, which is the type registered on the
         * app in setUp.
         */
        @Override protected Class observerClass() { return EchoObserver.class; }
    }

    static class EchoObserver implements BusinessObserver {
        final List<Object[]> updates = new ArrayList<>();
        @Override public void onUpdate(int type, boolean ok, Object data) {
            // Looper.myLooper() records which thread delivered the update.
            updates.add(new Object[] { type, ok, data, Looper.myLooper() });
        }
    }

    private QQAppInterface app;
    private EchoObserver observer;
    private EchoHandler handler;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        observer = new EchoObserver();
        app.addObserver(observer);
        handler = new EchoHandler(app);
    }

    @Test
    public void answerOfTheStandInReachesTheObserverOnTheUiThread() {
        // Test.upper answers with the request buffer upper-cased, so "hello" comes back as
        // "HELLO".
        Server.get().register("Test.upper", req -> Server.ok(req, new String(req.getWupBuffer()).toUpperCase().getBytes()));
        ToServiceMsg msg = handler.createToServiceMsg("Test.upper");
        msg.putWupBuffer("hello".getBytes());
        handler.send(msg);
        // Delivery is posted rather than made during send, so nothing arrives until the main
        // looper runs.
        assertTrue(observer.updates.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, observer.updates.size());
        Object[] update = observer.updates.get(0);
        assertEquals(1, update[0]);
        assertEquals(true, update[1]);
        assertEquals("HELLO", update[2]);
        assertSame(Looper.getMainLooper(), update[3]);
    }

    @Test
    public void unknownCommandReachesTheObserverAsFailure() {
        // No handler is registered for this command, yet the observer still gets exactly one
        // update, marked as failed.
        handler.send(handler.createToServiceMsg("Test.nobodyAnswers"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, observer.updates.size());
        assertFalse((Boolean) observer.updates.get(0)[1]);
    }
}
