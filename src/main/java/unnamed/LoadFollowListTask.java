/*
 * Reads every stored QIMFollowProfile through the manager's entity manager, puts each one into the
 * profile cache under the manager's key, then records the cache size as the count.
 */
package unnamed;

import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.List;

/** Reads the stored follow list into the manager's cache. */
public class LoadFollowListTask
  implements Runnable
{
  final FollowListManager manager;
  
  public LoadFollowListTask(FollowListManager paramFollowListManager)
  {
    this.manager = paramFollowListManager;
  }
  
  public void run()
  {
    List<QIMFollowProfile> list = FollowListManager.getEntityManager(this.manager).findAll(QIMFollowProfile.class);
    // A null result leaves both the cache and the count untouched.
    if (list == null) {
      return;
    }
    for (QIMFollowProfile profile : list) {
      FollowListManager.getProfileCache(this.manager).put(this.manager.getProfileKey(profile), profile);
    }
    // The count is the cache size, not the list size: profiles that share a key overwrite each
    // other, so five rows with two sharing a key give four.
    FollowListManager.setCount(this.manager, FollowListManager.getProfileCache(this.manager).size());
  }
}
