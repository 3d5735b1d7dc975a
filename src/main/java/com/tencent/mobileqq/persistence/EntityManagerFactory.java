/*
 * Owns one database helper per account plus the set of tables known to exist. Each EntityManager
 * it creates shares the helper and calls ensureTable before touching a table.
 */
package com.tencent.mobileqq.persistence;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.SQLiteOpenHelper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** One SQLite database per account (file "<uin>.db"); hands out EntityManagers on it. */
public class EntityManagerFactory {
    final SQLiteOpenHelper dbHelper;
    /**
     * A concurrent set, so managers on several threads can check and add without a lock; adding a
     * name twice is harmless.
     */
    private final Set<String> createdTables = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public EntityManagerFactory(String uin) {
        this.dbHelper = new SQLiteOpenHelper(BaseApplicationImpl.getContext(), uin + ".db");
    }

    public EntityManager createEntityManager() {
        return new EntityManager(this);
    }

    /**
     * Creates the entity's table on first use in this database. The SQL runs under no lock: a thread
     * inside a transaction holds the connection and comes here too.
     */
    void ensureTable(Class clazz) {
        String table = TableBuilder.getTableName(clazz);
        // Two threads can both miss here, so the create statement may run more than once for one
        // table.
        if (!createdTables.contains(table)) {
            android.database.sqlite.SQLiteDatabase db = dbHelper.getWritableDatabase().getDatabase();
            db.execSQL(TableBuilder.createSQL(clazz));
            // A table made inside a transaction is gone again if the transaction rolls back.
            if (!db.inTransaction()) {
                createdTables.add(table);
            }
        }
    }
}
