/*
 * Orders strings by converting each one with ChnToSpell.toSpelling(s, 2) and comparing the results
 * ignoring case; a non-String argument throws ClassCastException.
 */
package com.tencent.mobileqq.activity;

import com.tencent.mobileqq.utils.ChnToSpell;

import java.util.Comparator;

public class TroopMemberListActivity$JobComparator implements Comparator {
    protected TroopMemberListActivity$JobComparator() {
        super();
    }

    @Override
    public int compare(Object left, Object right) {
        return this.comparePinyin(((String) left), ((String) right));
    }

    public int comparePinyin(String a, String b) {
        return ChnToSpell.toSpelling(a, 2).compareToIgnoreCase(ChnToSpell.toSpelling(b, 2));
    }
}
