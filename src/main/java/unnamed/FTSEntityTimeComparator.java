/*
 * Orders full-text search entities newest first by the time stored in each message's text
 * extension. compare only casts its arguments and hands them to compareEntityTime, which callers
 * holding typed entities can use directly.
 */
package unnamed;

import com.tencent.mobileqq.data.fts.FTSMessage;
import com.tencent.mobileqq.persistence.fts.FTSEntity;
import com.tencent.mobileqq.search.ftsmsg.FTSMessageSearchEngine;
import com.tencent.mobileqq.utils.fts.FTSMessageCodec;

import java.util.Comparator;

/**
 * 搜索结果按时间比较器定义
 */
public class FTSEntityTimeComparator implements Comparator {

    final FTSMessageSearchEngine engine;

    public FTSEntityTimeComparator(FTSMessageSearchEngine engine) {
        this.engine = engine;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        FTSEntity leftResultItem = (FTSEntity) lhs;
        FTSEntity rightResultItem = (FTSEntity) rhs;

        return compareEntityTime(leftResultItem, rightResultItem);
    }

    public int compareEntityTime(FTSEntity leftResultItem, FTSEntity rightResultItem) {
        // Both entities must be FTSMessage objects whose msgExts is a TextMsgExts, or these casts
        // throw ClassCastException.
        long leftTime = ((FTSMessageCodec.TextMsgExts) ((FTSMessage) leftResultItem).msgExts).time;
        long rightTime = ((FTSMessageCodec.TextMsgExts) ((FTSMessage) rightResultItem).msgExts).time;
        // Right minus left sorts descending: left time 100 and right 200 give signum(100) = 1, so
        // the older left item goes after.
        return Long.signum(rightTime - leftTime);
    }
}
