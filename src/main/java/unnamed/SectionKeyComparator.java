/*
 * Comparator for section keys.
 */
package unnamed;

import java.util.Comparator;

/** Orders the letter sections of a friend list alphabetically, with "#" last. */
public class SectionKeyComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        boolean aOther = "#".equals(a);
        boolean bOther = "#".equals(b);
        if (aOther || bOther) {
            // "#" sorts after every other key: compare("#", "A") gives 1, compare("A", "#") gives
            // -1, and compare("#", "#") gives 0.
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        // Other keys use String.compareTo, so they are ordered by char code and upper and lower
        // case are different keys.
        return a.compareTo(b);
    }
}
