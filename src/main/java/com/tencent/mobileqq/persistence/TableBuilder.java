/*
 * Turns an entity class into its SQLite table by reflection. getTableName builds one throwaway
 * instance through newInstance and caches the name it reports. getColumns walks the class chain
 * and caches the fields that pass the modifier checks and sqlType. createSQL joins the name and
 * columns into a CREATE TABLE statement with an _id key. Both caches are static, keyed by class
 * and guarded by locking the map itself, so each class is reflected once per process.
 */
package com.tencent.mobileqq.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an entity class: its table name and its columns. A column is a public or protected,
 * non-static field without @notColumn, of a type SQLite can hold (primitives and their boxes,
 * String, byte[]); fields of other types are not stored.
 */
public class TableBuilder {
    /**
     * Each list is built once and handed out as is, so every caller shares it and must not change
     * it.
     */
    private static final Map<Class, List<Field>> columns = new HashMap<Class, List<Field>>();
    private static final Map<Class, String> tableNames = new HashMap<Class, String>();

    public static String getTableName(Class clazz) {
        synchronized (tableNames) {
            String name = tableNames.get(clazz);
            if (name == null) {
                // The class must extend Entity, or this cast fails; the instance is used only to
                // ask for its name.
                name = ((Entity) newInstance(clazz)).getTableName();
                tableNames.put(clazz, name);
            }
            return name;
        }
    }

    static Object newInstance(Class clazz) {
        try {
            // setAccessible lets a private no-argument constructor serve; a missing constructor,
            // an abstract class or a constructor that throws all surface as
            // IllegalArgumentException.
            java.lang.reflect.Constructor c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("entity " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    static List<Field> getColumns(Class clazz) {
        synchronized (columns) {
            List<Field> list = columns.get(clazz);
            if (list == null) {
                ArrayList<Class> chain = new ArrayList<Class>();
                // Collects the class and its superclasses below Entity, inserting each at the
                // front: for C extends B extends Entity the chain is [B, C], so inherited columns
                // come first.
                for (Class c = clazz; c != null && c != Entity.class && c != Object.class; c = c.getSuperclass()) {
                    chain.add(0, c);
                }
                list = new ArrayList<Field>();
                for (Class c : chain) {
                    for (Field f : c.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (Modifier.isStatic(mod) || !(Modifier.isPublic(mod) || Modifier.isProtected(mod))
                                || f.isAnnotationPresent(notColumn.class) || sqlType(f.getType()) == null) {
                            continue;
                        }
                        // Lets protected fields declared in other packages be read and written
                        // through the cached Field.
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
                columns.put(clazz, list);
            }
            return list;
        }
    }

    static Field getUniqueField(Class clazz) {
        for (Field f : getColumns(clazz)) {
            if (f.isAnnotationPresent(unique.class)) {
                return f;
            }
        }
        return null;
    }

    /**
     * null marks a type that is not a column; boolean and char are stored as INTEGER, float and
     * double as REAL.
     */
    static String sqlType(Class type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == char.class || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class || type == Character.class) {
            return "INTEGER";
        }
        return null;
    }

    static String createSQL(Class clazz) {
        // Example: table t with public String name marked @unique and protected int age gives
        // CREATE TABLE IF NOT EXISTS t (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE,
        // age INTEGER).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(clazz))
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : getColumns(clazz)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            if (f.isAnnotationPresent(unique.class)) {
                sql.append(" UNIQUE");
            }
        }
        uniqueConstraints constraint = (uniqueConstraints) clazz.getAnnotation(uniqueConstraints.class);
        if (constraint != null) {
            // columnNames is copied in as written, so it must spell the columns exactly as the
            // fields are named.
            sql.append(", UNIQUE(").append(constraint.columnNames()).append(") ON CONFLICT ").append(constraint.clause().name());
        }
        return sql.append(')').toString();
    }
}
