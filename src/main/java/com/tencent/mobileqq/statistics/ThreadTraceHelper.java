/*
 * Measures how long threads wait for a lock. recordLockWait stamps a start time per thread id in a
 * concurrent map. recordLockAcquired removes that stamp and warns when the wait passed one second.
 * setLockOwner records the holder's id and name, which both log lines use. For one thread id,
 * recordLockWait must come before recordLockAcquired, or nothing is measured.
 */
package com.tencent.mobileqq.statistics;

import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Traces who holds the database transaction lock and how long threads wait for it; a wait longer
 * than LONG_WAIT_MS is logged with the thread that held the lock.
 */
public class ThreadTraceHelper {
    private static final String TAG = "ThreadTraceHelper";
    private static final long LONG_WAIT_MS = 1000L;
    private static final ConcurrentHashMap<Long, Long> waitStart = new ConcurrentHashMap<Long, Long>();
    /**
     * -1 means no owner has been set. The id and the name are written separately, so a reader may
     * see an id and a name from different calls.
     */
    private static volatile long ownerId = -1L;
    private static volatile String ownerName;

    public static void recordLockWait(long threadId, String threadName) {
        waitStart.put(threadId, System.currentTimeMillis());
        if (ownerId != -1L && QLog.isColorLevel()) {
            QLog.d(TAG, 2, threadName + " waits for the lock held by " + ownerName);
        }
    }

    public static void recordLockAcquired(long threadId) {
        // Removing the stamp means each wait is measured only once, and an acquire with no
        // recorded wait logs nothing. Example: a stamp at 10000 and an acquire at 11500 give 1500,
        // which is above 1000, so a warning is written.
        Long start = waitStart.remove(threadId);
        if (start != null) {
            long waited = System.currentTimeMillis() - start;
            if (waited > LONG_WAIT_MS) {
                QLog.w(TAG, 1, "thread " + threadId + " waited " + waited + "ms for the lock, last owner " + ownerName);
            }
        }
    }

    public static void setLockOwner(long threadId, String threadName) {
        ownerId = threadId;
        ownerName = threadName;
    }
}
