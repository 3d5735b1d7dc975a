/*
 * Deletes the rows of the given profiles from the follow list's entity manager, one profile at a
 * time, matching each row on both uin and phoneUin.
 */
package unnamed;

import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.List;

/** Removes the given profiles' rows from the store. */
public class DeleteFollowProfileTask
  implements Runnable
{
  final FollowListManager manager;
  final List<QIMFollowProfile> profiles;
  
  public DeleteFollowProfileTask(FollowListManager paramFollowListManager, List paramList)
  {
    this.manager = paramFollowListManager;
    this.profiles = paramList;
  }
  
  public void run()
  {
    for (QIMFollowProfile profile : this.profiles) {
      // Both keys must match; each is turned into a string for the selection arguments, and an
      // empty list deletes nothing.
      FollowListManager.getEntityManager(this.manager).delete(profile.getTableName(), "uin=? AND phoneUin=?", new String[] { String.valueOf(profile.uin), String.valueOf(profile.phoneUin) });
    }
  }
}
