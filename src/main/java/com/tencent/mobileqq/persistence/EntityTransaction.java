/*
 * Runs one database transaction at a time across the whole process, guarded by a static lock that
 * every instance shares. The call order is begin, then optionally setTransactionSuccessful, then
 * end on the same thread. begin takes the lock and opens a writable transaction, and end closes it
 * and releases the lock.
 */
package com.tencent.mobileqq.persistence;

import com.tencent.mobileqq.app.SQLiteDatabase;
import com.tencent.mobileqq.app.SQLiteOpenHelper;
import com.tencent.mobileqq.statistics.ThreadTraceHelper;
import com.tencent.util.VersionUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EntityTransaction {
    /**
     * Static, so two EntityTransaction objects on different threads still wait on each other.
     */
    private static final Lock transactionLock = new ReentrantLock();
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    EntityTransaction(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public void begin() {
        Thread thread = Thread.currentThread();
        ThreadTraceHelper.recordLockWait(thread.getId(), thread.getName());
        transactionLock.lock();
        // Fetched only after the lock is held, so the database field belongs to the lock owner.
        database = openHelper.getWritableDatabase();
        ThreadTraceHelper.recordLockAcquired(thread.getId());
        ThreadTraceHelper.setLockOwner(thread.getId(), thread.getName());

        // Uses the non-exclusive form only when both the global flag and the platform allow it;
        // otherwise an exclusive transaction is opened.
        if (SQLiteOpenHelper.useNonExclusiveTransaction && VersionUtils.supportsNonExclusiveTransaction()) {
            database.beginTransactionNonExclusive();
        } else {
            database.beginTransaction();
        }
    }

    public void end() {
        try {
            // A failing end reaches the caller; an end() without a begin() does nothing.
            if (database != null) {
                database.endTransaction();
            }
        } finally {
            database = null;
            // Runs even when endTransaction throws. The ownership
            // check keeps an end() without a begin() from throwing IllegalMonitorStateException.
            if (((ReentrantLock) transactionLock).isHeldByCurrentThread()) {
                ThreadTraceHelper.setLockOwner(-1L, null);
                transactionLock.unlock();
            }
        }
    }

    /**
     * Valid only between begin and end; before begin or after end, database is null and this call
     * throws NullPointerException.
     */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
