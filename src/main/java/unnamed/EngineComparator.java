/*
 * Comparator that orders BaseSearchEngine objects by getPriority, highest first; the model it
 * holds is not consulted.
 */
package unnamed;

import com.tencent.mobileqq.search.dovsearch.model.DovSearchModel;
import com.tencent.mobileqq.search.dovsearch.model.engine.BaseSearchEngine;

import java.util.Comparator;

/** Orders the model's engines by priority, the highest first, so the local search is asked before the network. */
public class EngineComparator
  implements Comparator
{
  final DovSearchModel model;
  
  public EngineComparator(DovSearchModel model)
  {
    this.model = model;
  }
  
  public int compare(Object a, Object b)
  {
    // The result is b minus a, so the higher priority sorts first: a at 1 and b at 3 gives 2,
    // which puts b ahead.
    return ((BaseSearchEngine)b).getPriority() - ((BaseSearchEngine)a).getPriority();
  }
}
