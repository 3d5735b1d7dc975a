/*
 * Orders follow profiles by careTime, largest first: comparing b to a reverses Long.compare, so
 * times of 200 and 100 sort 200 before 100.
 */
package unnamed;

import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.Comparator;

/** Latest follow first. */
public class CareTimeComparator
  implements Comparator<QIMFollowProfile>
{
  final FollowListManager manager;
  
  public CareTimeComparator(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
  
  public int compare(QIMFollowProfile a, QIMFollowProfile b)
  {
    return Long.compare(b.careTime, a.careTime);
  }
}
