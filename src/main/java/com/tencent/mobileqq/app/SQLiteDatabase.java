/*
 * Wraps a platform database and passes each transaction call straight to it. Callers pair a begin
 * with endTransaction and call setTransactionSuccessful in between, or the platform rolls the work
 * back.
 */
package com.tencent.mobileqq.app;

/** The app's handle on an open SQLite database; the platform database does the work. */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    /**
     * Package-private, so handles are made inside this package, here by SQLiteOpenHelper.
     */
    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return db;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        db.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
