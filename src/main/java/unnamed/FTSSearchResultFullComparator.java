/*
 * Orders result items like the plain result comparator but with sortLevel as the first key:
 * ascending sortLevel, then ascending matchLevel and matchPosition, then descending time.
 * Arguments must be FTSSearchResultItem objects or compare throws ClassCastException.
 */
package unnamed;

import com.tencent.mobileqq.search.ftsmsg.FTSMessageSearchEngine;

import java.util.Comparator;

/**
 * 搜索结果完整比较器定义
 */
public class FTSSearchResultFullComparator implements Comparator {

    final FTSMessageSearchEngine engine;

    public FTSSearchResultFullComparator(FTSMessageSearchEngine engine) {
        this.engine = engine;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        FTSMessageSearchEngine.FTSSearchResultItem leftResultItem = (FTSMessageSearchEngine.FTSSearchResultItem) lhs;
        FTSMessageSearchEngine.FTSSearchResultItem rightResultItem = (FTSMessageSearchEngine.FTSSearchResultItem) rhs;
        return compareItems(leftResultItem, rightResultItem);
    }

    public int compareItems(FTSMessageSearchEngine.FTSSearchResultItem leftResultItem, FTSMessageSearchEngine.FTSSearchResultItem rightResultItem) {
        // A lower sortLevel wins outright: sortLevel 0 against 1 returns -1 whatever the match
        // fields hold.
        int compare = Long.signum(leftResultItem.sortLevel - rightResultItem.sortLevel);
        if (compare == 0) {
            compare = Long.signum(leftResultItem.matchLevel - rightResultItem.matchLevel);
            if (compare == 0) {
                compare = Long.signum(leftResultItem.matchPosition - rightResultItem.matchPosition);
                if (compare == 0) {
                    // Negated difference, so the later time sorts first; items equal on all four
                    // keys return 0.
                    compare = Long.signum(-leftResultItem.time + rightResultItem.time);
                }
            }
        }
        return compare;
    }
}
