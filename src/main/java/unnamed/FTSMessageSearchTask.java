/*
 * Runnable that runs one message search on the engine and hands the result list to a listener. The
 * engine's app decides the mode: mode 1 uses searchFts, any other mode uses searchNormal, both
 * called with false as the second argument.
 */
package unnamed;

import com.tencent.mobileqq.search.ftsmsg.FTSMessageSearchEngine;
import com.tencent.mobileqq.search.searchengine.ISearchListener;
import com.tencent.mobileqq.search.searchengine.SearchRequest;
import com.tencent.mobileqq.utils.fts.SQLiteFTSUtils;

import java.util.List;

public class FTSMessageSearchTask implements Runnable {

    final FTSMessageSearchEngine engine;
    final SearchRequest request;
    final ISearchListener listener;

    public FTSMessageSearchTask(final FTSMessageSearchEngine engine, final SearchRequest request, final ISearchListener listener) {
        this.engine = engine;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        List results;
        // 根据消息搜索模式选择搜索方式
        if (SQLiteFTSUtils.getMessageSearchMode(FTSMessageSearchEngine.getApp(engine)) == 1) {
            results = engine.searchFts(request, false);
        } else {
            results = engine.searchNormal(request, false);
        }
        // With no listener the search still runs and its results are dropped; a listener always
        // receives 1 as the second argument.
        if (listener != null) {
            listener.onSearchFinished(results, 1);
        }
    }
}
