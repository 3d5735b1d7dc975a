/*
 * Immutable holder for one converted text in its final spelling field.
 */
package com.tencent.mobileqq.utils;

/** A spelling made by ChnToSpell. */
public class ChnToSpell$ChnSpelling {
    public final String spelling;

    public ChnToSpell$ChnSpelling(String spelling) {
        this.spelling = spelling;
    }
}
