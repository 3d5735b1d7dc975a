/*
 * Class-level annotation read by TableBuilder.createSQL, which appends it after the columns as
 * UNIQUE(columnNames) ON CONFLICT plus the clause's enum name, ABORT when no clause is given.
 */
package com.tencent.mobileqq.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A table-level UNIQUE(columnNames) constraint with its conflict clause. columnNames is comma-separated. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface uniqueConstraints {
    ConflictClause clause() default ConflictClause.ABORT;

    String columnNames();
}
