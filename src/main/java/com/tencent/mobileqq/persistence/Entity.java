/*
 * Base class carrying the row id and lifecycle status that EntityManager sets around each insert,
 * update, remove and query. Subclasses add the column fields and may override postwrite.
 */
package com.tencent.mobileqq.persistence;

/**
 * A row kept by EntityManager. The columns are the public and protected instance fields of the
 * subclasses (see TableBuilder); _id is the row id. The status tells where the object stands:
 * 1000 new, 1001 stored (persisted or read), 1002 detached, 1003 removed.
 */
public class Entity {
    public static final int NEW = 1000;
    public static final int MANAGED = 1001;
    public static final int DETACHED = 1002;
    public static final int REMOVED = 1003;

    /**
     * Package-private so EntityManager sets it directly; -1 means no row yet, which makes update
     * and remove return false.
     */
    long _id = -1L;
    private int _status = NEW;

    /** The row id, -1 while not stored. */
    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }

    public String getTableName() {
        return getClass().getSimpleName();
    }

    /** Called after the entity has been written to its table. */
    protected void postwrite() {
    }
}
