/*
 * Handles one query result for the processor. It reads and clears the current id, reports to the
 * query listener, caches a Boolean answer, and then starts the query for a pending id if one is
 * waiting. The current id is cleared before any other step, so the processor holds no current id
 * when the listener is called.
 */
package unnamed;

import com.tencent.mobileqq.relation.DovIdObserver;
import com.tencent.mobileqq.relation.DovIdQueryProcessor;
import com.tencent.mobileqq.relation.DovIdQueryProcessor$DovIdQueryListener;

import java.util.HashMap;

/**
 * The processor's observer: caches the answer for the id in flight, tells the listener (code 0,
 * or -1 when the query failed), then sends the id that waited, if any.
 */
public class DovIdObserverAdapter
  extends DovIdObserver
{
  final DovIdQueryProcessor processor;

  public DovIdObserverAdapter(DovIdQueryProcessor processor)
  {
    this.processor = processor;
  }

  public void onDovIdQueryResult(boolean isSuccess, HashMap result)
  {
    String id = DovIdQueryProcessor.getCurrentDovId(this.processor);
    DovIdQueryProcessor.setCurrentDovId(this.processor, null);
    DovIdQueryProcessor$DovIdQueryListener listener = DovIdQueryProcessor.getQueryListener(this.processor);
    // Only a successful result whose entry for id is a Boolean counts; a null map, a missing entry
    // or a non-Boolean value all report false with code -1 and cache nothing.
    if ((isSuccess) && (result != null) && (result.get(id) instanceof Boolean))
    {
      DovIdQueryProcessor.getDovIdCache(this.processor).put(id, result.get(id));
      listener.onQueryResult(((Boolean)result.get(id)).booleanValue(), 0, id);
    }
    else
    {
      listener.onQueryResult(false, -1, id);
    }
    // The pending slot is cleared before queryDovId, so the new query starts with no pending id
    // left over.
    String pending = DovIdQueryProcessor.getPendingDovId(this.processor);
    if (pending != null)
    {
      DovIdQueryProcessor.setPendingDovId(this.processor, null);
      this.processor.queryDovId(pending);
    }
  }
}
