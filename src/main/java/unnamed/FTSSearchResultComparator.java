/*
 * Sorts search result items by match level, then match position, both ascending, then newest first
 * by time. compareItems holds the logic; compare only casts, so both arguments must be
 * FTSSearchResultItem objects.
 */
package unnamed;

import com.tencent.mobileqq.search.ftsmsg.FTSMessageSearchEngine;

import java.util.Comparator;

/**
 * 搜索结果比较器定义
 */
public class FTSSearchResultComparator implements Comparator {

    final FTSMessageSearchEngine engine;

    public FTSSearchResultComparator(FTSMessageSearchEngine engine) {
        this.engine = engine;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        FTSMessageSearchEngine.FTSSearchResultItem leftResultItem = (FTSMessageSearchEngine.FTSSearchResultItem) lhs;
        FTSMessageSearchEngine.FTSSearchResultItem rightResultItem = (FTSMessageSearchEngine.FTSSearchResultItem) rhs;
        return compareItems(leftResultItem, rightResultItem);
    }

    public int compareItems(FTSMessageSearchEngine.FTSSearchResultItem leftResultItem, FTSMessageSearchEngine.FTSSearchResultItem rightResultItem) {
        // Example: equal levels with positions 3 and 5 give signum(-2) = -1, so the earlier match
        // comes first; only when both tie does time decide, larger time first.
        int compare = Long.signum(leftResultItem.matchLevel - rightResultItem.matchLevel);
        if (compare == 0) {
            compare = Long.signum(leftResultItem.matchPosition - rightResultItem.matchPosition);
            if (compare == 0) {
                compare = Long.signum(-leftResultItem.time + rightResultItem.time);
            }
        }
        return compare;
    }
}
