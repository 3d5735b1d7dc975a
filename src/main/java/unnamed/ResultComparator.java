/*
 * Raw Comparator that casts both arguments to SearchItem and compares their match degrees with the
 * arguments swapped, giving descending order.
 */
package unnamed;

import com.tencent.mobileqq.search.dovsearch.common.SearchItem;
import com.tencent.mobileqq.search.dovsearch.presenter.DOVSearchPresenter;

import java.util.Comparator;

/** Orders results by match degree, the best first. */
public class ResultComparator
  implements Comparator
{
  final DOVSearchPresenter presenter;
  
  public ResultComparator(DOVSearchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public int compare(Object a, Object b)
  {
    // Example: degrees 5 and 9 give a positive result for (5, 9), so 9 sorts first.
    return Long.compare(((SearchItem)b).getMatchDegree(), ((SearchItem)a).getMatchDegree());
  }
}
