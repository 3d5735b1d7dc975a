/*
 * Enumerates SQLite's five conflict actions as plain constants.
 */
package com.tencent.mobileqq.persistence;

/** SQLite's ON CONFLICT algorithms. */
public enum ConflictClause {
    ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
