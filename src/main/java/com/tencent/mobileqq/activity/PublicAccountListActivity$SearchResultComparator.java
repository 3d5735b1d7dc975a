/*
 * Orders two SearchableAccountEntry objects by their spelling strings using String.compareTo,
 * which compares char values rather than locale order.
 */
package com.tencent.mobileqq.activity;

import java.util.Comparator;

import unnamed.SearchableAccountEntry;

/** Inside one rank, results go in pinyin order. */
public class PublicAccountListActivity$SearchResultComparator implements Comparator {
    private final PublicAccountListActivity activity;

    public PublicAccountListActivity$SearchResultComparator(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public int compare(Object a, Object b) {
        // Both arguments are cast, so anything else throws ClassCastException.
        return ((SearchableAccountEntry) a).spelling.compareTo(((SearchableAccountEntry) b).spelling);
    }
}
