/*
 * Checks that an event dispatched through the shared Dispatchers on a worker thread reaches a
 * matching QQUIEventReceiver on the main looper, and only while its owner's isValidate is true.
 * The receiver stores each event with the looper current at delivery, so the test can assert both
 * what arrived and on which thread.
 */
package com.tribe.async.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {

    static class Ping implements Dispatcher.Dispatchable {}

    static class Pong implements Dispatcher.Dispatchable {}

    static class Owner implements IEventReceiver {
        boolean valid = true;
        final List<Object[]> got = new ArrayList<>();
        @Override public boolean isValidate() { return valid; }
    }

    static class PingReceiver extends QQUIEventReceiver<Owner, Ping> {
        PingReceiver(Owner owner) { super(owner); }
        @Override public Class acceptEventClass() { return Ping.class; }
        @Override public void onEvent(Owner owner, Ping event) {
            owner.got.add(new Object[] { event, Looper.myLooper() });
        }
    }

    @Test
    public void eventFromAWorkerReachesTheReceiverOnTheUiThreadWhileItsOwnerIsValid() throws Exception {
        Owner owner = new Owner();
        PingReceiver receiver = new PingReceiver(owner);
        Dispatchers.get().registerSubscriber(receiver);
        try {
            final Ping ping = new Ping();
            Thread worker = new Thread(() -> {
                Dispatchers.get().dispatch(ping);
                Dispatchers.get().dispatch(new Pong());
            });
            worker.start();
            worker.join();
            // Nothing is delivered on the worker: delivery is queued for the main looper and runs
            // only when that looper is idled.
            assertTrue(owner.got.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            // One entry, not two, because no registered receiver accepts the Pong's class.
            assertEquals(1, owner.got.size());
            assertSame(ping, owner.got.get(0)[0]);
            assertSame(Looper.getMainLooper(), owner.got.get(0)[1]);

            owner.valid = false;
            Dispatchers.get().dispatch(new Ping());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, owner.got.size());
        } finally {
            // Dispatchers.get() is shared, so the receiver is removed even when an assertion
            // fails, which keeps it out of later tests.
            Dispatchers.get().unRegisterSubscriber(receiver);
        }
    }
}
