/*
 * Orders discussions ascending by the long that each one's uin maps to in the sorting map.
 */
package unnamed;

import com.tencent.mobileqq.activity.mutilSelect.SubSelector;
import com.tencent.mobileqq.data.DiscussionInfo;

import java.util.Comparator;
import java.util.Map;

/** Orders discussions by the sort value worked out for each (default names last, then by first letter). */
public class DiscussionSortComparator
  implements Comparator<DiscussionInfo>
{
  private final SubSelector selector;
  private final Map<String, Long> sorting;

  public DiscussionSortComparator(SubSelector selector, Map<String, Long> sorting)
  {
    this.selector = selector;
    this.sorting = sorting;
  }

  public int compare(DiscussionInfo a, DiscussionInfo b)
  {
    Long x = this.sorting.get(a.uin);
    Long y = this.sorting.get(b.uin);
    // A uin missing from the map counts as 0, so values 5, missing and 2 sort as missing, 2, 5;
    // Long.compare avoids the overflow a subtraction could give.
    return Long.compare(x == null ? 0L : x.longValue(), y == null ? 0L : y.longValue());
  }
}
