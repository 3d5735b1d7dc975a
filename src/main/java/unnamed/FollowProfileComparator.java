/*
 * Orders follow profiles case-insensitively by display name and breaks ties with the manager's
 * profile key, so two profiles compare equal only when both the name and the key match.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.Comparator;

/** By shown name (smart name, else nick name), then by key. */
public class FollowProfileComparator
  implements Comparator<QIMFollowProfile>
{
  final FollowListManager manager;
  
  public FollowProfileComparator(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
  
  private static String name(QIMFollowProfile p)
  {
    String name = TextUtils.isEmpty(p.smartName) ? p.nickName : p.smartName;
    // A profile with neither name sorts as the empty string, ahead of every named profile.
    return name == null ? "" : name;
  }
  
  public int compare(QIMFollowProfile a, QIMFollowProfile b)
  {
    int c = name(a).compareToIgnoreCase(name(b));
    // E.g. smart names "amy" and "Amy" compare as 0, so their profile keys decide the order.
    return c != 0 ? c : this.manager.getProfileKey(a).compareTo(this.manager.getProfileKey(b));
  }
}
