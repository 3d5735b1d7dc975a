/*
 * Runnable that writes a batch of follow profiles to the manager's entity store and profile cache,
 * prunes everything outside the batch when it is the full list, then sets the count from the cache
 * size and notifies the UI through the follow handler.
 */
package unnamed;

import com.qq.im.follow.FollowHandler;
import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.data.QIMFollowProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores the given profiles and puts them in the cache; a full list (isFull) also drops the cached
 * and stored profiles it no longer holds.
 */
public class SaveFollowProfileTask
  implements Runnable
{
  final FollowListManager manager;
  final boolean isFull;
  final List<QIMFollowProfile> profiles;
  
  public SaveFollowProfileTask(FollowListManager paramFollowListManager, boolean paramBoolean, List paramList)
  {
    this.manager = paramFollowListManager;
    this.isFull = paramBoolean;
    this.profiles = paramList;
  }
  
  public void run()
  {
    // Keys of the incoming batch, used later to tell which cached profiles are stale.
    Set<String> keys = new HashSet<String>();
    for (QIMFollowProfile profile : this.profiles)
    {
      String key = this.manager.getProfileKey(profile);
      keys.add(key);
      FollowListManager.updateEntity(this.manager, profile);
      FollowListManager.getProfileCache(this.manager).put(key, profile);
    }
    // Pruning happens only for a full list; a partial batch leaves other cached entries alone.
    if (this.isFull)
    {
      // Stale profiles are collected in a separate list first, so the cache is not changed while
      // its values are being iterated.
      List<QIMFollowProfile> stale = new ArrayList<QIMFollowProfile>();
      for (QIMFollowProfile profile : FollowListManager.getProfileCache(this.manager).values()) {
        if (!keys.contains(this.manager.getProfileKey(profile))) {
          stale.add(profile);
        }
      }
      for (QIMFollowProfile profile : stale)
      {
        FollowListManager.getProfileCache(this.manager).remove(this.manager.getProfileKey(profile));
        // Each stale profile is removed from the entity store as well as the cache, keeping the
        // two aligned.
        FollowListManager.getEntityManager(this.manager).remove(profile);
      }
    }
    // Example: the cache holds A, B and C and a full batch brings B and D; D is added, A and C are
    // removed, and the count becomes 2.
    FollowListManager.setCount(this.manager, FollowListManager.getProfileCache(this.manager).size());
    ((FollowHandler)FollowListManager.getApp(this.manager).getBusinessHandler(109)).notifyUI(9, true, null);
  }
}
