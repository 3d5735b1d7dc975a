/*
 * Maps entity objects to rows of one account database. Every entity method first lets the factory
 * create the class's table, then builds ContentValues from the column fields by reflection
 * (toValues) or rebuilds objects from a cursor row (fromCursor). Inserts record the new _id and
 * mark the entity MANAGED, while update and remove address the row by that _id, so an entity must
 * be stored or read before either can act. close only clears the flag isOpen reports.
 */
package com.tencent.mobileqq.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tencent.qphone.base.util.QLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes entities in the account's database. Rows become entities through their
 * columns (TableBuilder); a stored entity remembers its _id, by which update and remove find it.
 */
public class EntityManager {
    private static final String TAG = "EntityManager";
    private final EntityManagerFactory factory;
    private EntityTransaction transaction;
    private boolean open = true;

    EntityManager(EntityManagerFactory factory) {
        this.factory = factory;
    }

    /**
     * Fetched anew on each call through the factory's helper rather than held in a field.
     */
    private SQLiteDatabase db() {
        return factory.dbHelper.getWritableDatabase().getDatabase();
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }

    /**
     * Creates one transaction per manager on first request; synchronized so two threads asking at
     * once get the same object.
     */
    public synchronized EntityTransaction getTransaction() {
        if (transaction == null) {
            transaction = new EntityTransaction(factory.dbHelper);
        }
        return transaction;
    }

    /** Inserts the entity; when its row would break a UNIQUE column the entity stays new (1000). */
    public void persist(Entity entity) {
        insert(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    public void persistOrReplace(Entity entity) {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void save(Entity entity) {
        persistOrReplace(entity);
    }

    private void insert(Entity entity, int conflict) {
        // Runs before any SQL, so even the first write of a class finds its table.
        factory.ensureTable(entity.getClass());
        // With CONFLICT_NONE, insert reports a rejected row as -1 instead of throwing; with
        // CONFLICT_REPLACE, a row clashing on a UNIQUE column is deleted before the new one goes
        // in.
        long id = conflict == SQLiteDatabase.CONFLICT_NONE ? db().insert(entity.getTableName(), null, toValues(entity))
                : db().insertWithOnConflict(entity.getTableName(), null, toValues(entity), conflict);
        // Only a real row id moves the entity to MANAGED and runs postwrite; on -1 the entity
        // keeps its previous _id and status.
        if (id != -1L) {
            entity._id = id;
            entity.setStatus(Entity.MANAGED);
            entity.postwrite();
        } else if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "insert failed " + entity.getTableName());
        }
    }

    public boolean update(Entity entity) {
        // An entity never inserted or read still has _id -1 and has no row to target.
        if (entity._id == -1L) {
            return false;
        }
        factory.ensureTable(entity.getClass());
        // Every column is rewritten, not only changed ones, and the row is matched by _id alone.
        int rows = db().update(entity.getTableName(), toValues(entity), "_id=?", new String[]{String.valueOf(entity._id)});
        if (rows > 0) {
            entity.setStatus(Entity.MANAGED);
            entity.postwrite();
        }
        // False when no row carries this _id any more; the status is then left as it was.
        return rows > 0;
    }

    public boolean remove(Entity entity) {
        if (entity._id == -1L) {
            return false;
        }
        factory.ensureTable(entity.getClass());
        int rows = db().delete(entity.getTableName(), "_id=?", new String[]{String.valueOf(entity._id)});
        if (rows > 0) {
            // _id is kept after removal, so a second remove runs its DELETE again, matches nothing
            // and returns false.
            entity.setStatus(Entity.REMOVED);
        }
        return rows > 0;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            // Unlike the entity methods, this skips ensureTable, so a missing table shows up as
            // the caught SQLiteException and a count of 0.
            return db().delete(table, whereClause, whereArgs);
        } catch (SQLiteException e) {
            QLog.e(TAG, 1, "delete " + table + " failed", e);
            return 0;
        }
    }

    /**
     * Finds the row by its key: one value is matched against the @unique field (or _id when the
     * class has none); several values against the columns of @uniqueConstraints, in order.
     */
    public Entity find(Class clazz, String... keys) {
        StringBuilder where = new StringBuilder();
        uniqueConstraints constraint = (uniqueConstraints) clazz.getAnnotation(uniqueConstraints.class);
        // Several keys with a constraint of "uin, type" give "uin=? AND type=?", with keys bound
        // in that order.
        if (keys.length > 1 && constraint != null) {
            String[] names = constraint.columnNames().split(",");
            for (int i = 0; i < names.length; i++) {
                where.append(i == 0 ? "" : " AND ").append(names[i].trim()).append("=?");
            }
        } else {
            // One key, or no constraint: a class whose unique field is uin gives "uin=?", and one
            // without a unique field gives "_id=?".
            Field f = TableBuilder.getUniqueField(clazz);
            where.append(f != null ? f.getName() : "_id").append("=?");
        }
        // Limit "1" keeps only the first match; query returns null when nothing matches, so get(0)
        // is reached only with at least one row.
        List list = query(clazz, TableBuilder.getTableName(clazz), false, where.toString(), keys, null, null, null, "1");
        return list == null ? null : (Entity) list.get(0);
    }

    public List findAll(Class clazz) {
        // Returns null, not an empty list, for an empty table.
        return query(clazz, TableBuilder.getTableName(clazz), false, null, null, null, null, null, null);
    }

    public List query(Class clazz, boolean distinct, String selection, String[] selectionArgs, String groupBy,
                      String having, String orderBy, String limit) {
        return query(clazz, TableBuilder.getTableName(clazz), distinct, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /** The entities of the rows that match, or null when none does. */
    public List query(Class clazz, String table, boolean distinct, String selection, String[] selectionArgs,
                      String groupBy, String having, String orderBy, String limit) {
        // Creating the table first means a class never written yields null rather than a
        // missing-table error.
        factory.ensureTable(clazz);
        Cursor cursor = db().query(distinct, table, null, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            // An empty result gives null, so callers must check before iterating.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The column list is fetched once and reused for every row, and the entities are fully
            // built before the finally block closes the cursor.
            List<Field> fields = TableBuilder.getColumns(clazz);
            ArrayList list = new ArrayList(cursor.getCount());
            do {
                list.add(fromCursor(clazz, fields, cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            cursor.close();
        }
    }

    /** A raw cursor on the table, or null when the table does not exist (yet). */
    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        try {
            // Skips ensureTable and hands back an open cursor, which the caller must close.
            return db().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (SQLiteException e) {
            QLog.e(TAG, 1, "query " + table + " failed", e);
            return null;
        }
    }

    /**
     * Keys are the Java field names, the same names fromCursor looks up. For example, true becomes
     * 1, the char 'A' becomes 65, float and double are stored as double, and byte, short, int and
     * long are stored as long; any other non-Number type fails the Number cast.
     */
    private static ContentValues toValues(Entity entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : TableBuilder.getColumns(entity.getClass())) {
                Object v = f.get(entity);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof byte[]) {
                    values.put(name, (byte[]) v);
                } else if (v instanceof Boolean) {
                    values.put(name, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Character) {
                    values.put(name, (int) (Character) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so the public methods need not declare a reflection exception.
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Entity fromCursor(Class clazz, List<Field> fields, Cursor cursor) {
        Entity entity = (Entity) TableBuilder.newInstance(clazz);
        // The entity queries pass null columns, so every column, _id included, is in the cursor.
        entity._id = cursor.getLong(cursor.getColumnIndex("_id"));
        try {
            for (Field f : fields) {
                int i = cursor.getColumnIndex(f.getName());
                // A field with no column in this table is skipped and keeps the value the
                // constructor gave it.
                if (i < 0) {
                    continue;
                }
                Class t = f.getType();
                if (cursor.isNull(i)) {
                    // SQL NULL clears object fields, but a primitive keeps its constructed value
                    // because null cannot be stored in it.
                    if (!t.isPrimitive()) {
                        f.set(entity, null);
                    }
                } else if (t == String.class) {
                    f.set(entity, cursor.getString(i));
                } else if (t == byte[].class) {
                    f.set(entity, cursor.getBlob(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    // byte and char have no cursor getter, so they are read as int and narrowed; a
                    // stored 300 becomes byte 44.
                    f.set(entity, (byte) cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    // Reverses toValues: any nonzero int reads back as true.
                    f.set(entity, cursor.getInt(i) != 0);
                } else if (t == char.class || t == Character.class) {
                    f.set(entity, (char) cursor.getInt(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(i));
                } else {
                    // Any remaining type is read as double.
                    f.set(entity, cursor.getDouble(i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Entities read from a query count as stored, so update and remove work on them directly.
        entity.setStatus(Entity.MANAGED);
        return entity;
    }
}
