/*
 * Orders entries by comparing their spelling strings with String.compareTo, so the order is
 * lexicographic by UTF-16 code unit and case-sensitive.
 */
package unnamed;

import com.tencent.mobileqq.activity.PublicAccountListActivity;

import java.util.Comparator;

/** The accounts list's order: by the full pinyin of the name. */
public class PinyinOrderComparator implements Comparator {
    final PublicAccountListActivity activity;

    public PinyinOrderComparator(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public int compare(Object a, Object b) {
        // Both arguments must be SearchableAccountEntry instances with a non-null spelling, or a
        // ClassCastException or NullPointerException is thrown.
        return ((SearchableAccountEntry) a).spelling.compareTo(((SearchableAccountEntry) b).spelling);
    }
}
