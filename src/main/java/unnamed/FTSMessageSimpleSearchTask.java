/*
 * Runnable that runs the engine's simple search for one request and reports the list to the
 * listener, skipping the mode check the full message search task makes.
 */
package unnamed;

import com.tencent.mobileqq.search.ftsmsg.FTSMessageSearchEngine;
import com.tencent.mobileqq.search.searchengine.ISearchListener;
import com.tencent.mobileqq.search.searchengine.SearchRequest;

import java.util.List;

public class FTSMessageSimpleSearchTask implements Runnable {

    final FTSMessageSearchEngine engine;
    final SearchRequest request;
    final ISearchListener listener;

    public FTSMessageSimpleSearchTask(final FTSMessageSearchEngine engine, final SearchRequest request, final ISearchListener listener) {
        this.engine = engine;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        List results;
        results = engine.searchSimple(request);
        // A null listener leaves the result unused; the second argument passed is always 1.
        if (listener != null) {
            listener.onSearchFinished(results, 1);
        }
    }
}
