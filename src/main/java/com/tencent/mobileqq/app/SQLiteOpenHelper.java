/*
 * Opens the named file in the app's database directory on the first request, creating the
 * directory and the file if they are absent. It then keeps the handle, so every later call gets
 * the same one. The lock keeps two threads from opening the file twice.
 */
package com.tencent.mobileqq.app;

import android.content.Context;

/** Opens (and creates) one database file of the app, once, and hands out its handle. */
public class SQLiteOpenHelper {
    public static boolean useNonExclusiveTransaction = true;

    private final Context context;
    private final String name;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            java.io.File file = context.getDatabasePath(name);
            file.getParentFile().mkdirs();
            database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
        }
        return database;
    }
}
