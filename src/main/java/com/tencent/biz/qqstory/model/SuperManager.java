/*
 * One process-wide instance maps integer ids to class names in a static table. It creates each
 * manager by reflection the first time that id is asked for, then caches it. Every lookup first
 * compares the current app runtime with the one the cache was built for; on a change, each cached
 * manager gets onDestroy and the cache is emptied. All lookups, teardown and creation run while
 * holding the cache map's lock.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

import mqq.app.AppRuntime;

/**
 * The registry of the story managers: getInstance().getManager(id) makes the manager of an id on
 * first use (onInit) and keeps it, for the signed-in account. Ids whose manager is not in the build give null.
 */
public class SuperManager
{
  /**
   * Id to fully qualified class name. Ids with no entry here (such as 1, 9 or 13) make getManager
   * return null without any reflection.
   */
  private static final HashMap<Integer, String> MANAGERS = new HashMap<Integer, String>();
  private static SuperManager sInstance;
  /**
   * Live instances by id, valid only for the runtime held in `runtime`; guarded by synchronizing
   * on this map.
   */
  private final HashMap<Integer, IManager> managers = new HashMap<Integer, IManager>();
  private AppRuntime runtime;
  
  static
  {
    MANAGERS.put(2, "com.tencent.biz.qqstory.model.UserManager");
    MANAGERS.put(3, "com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager");
    MANAGERS.put(4, "com.tencent.biz.qqstory.base.VideoServerInfoManager");
    MANAGERS.put(5, "com.tencent.biz.qqstory.model.StoryManager");
    MANAGERS.put(6, "com.tencent.biz.qqstory.base.preload.PreloadDownloaderManager");
    MANAGERS.put(7, "com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager");
    MANAGERS.put(8, "com.tencent.biz.qqstory.takevideo.doodle.model.DoodleEmojiManager");
    MANAGERS.put(10, "com.tencent.biz.qqstory.model.StoryConfigManager");
    MANAGERS.put(11, "com.tencent.biz.qqstory.storyHome.model.FeedManager");
    MANAGERS.put(12, "com.tencent.biz.qqstory.storyHome.model.FeedVideoManager");
    MANAGERS.put(15, "com.tencent.biz.qqstory.model.LikeManager");
    MANAGERS.put(17, "com.tencent.biz.qqstory.model.NickNameManager");
    MANAGERS.put(19, "com.tencent.biz.qqstory.model.MemoryManager");
    MANAGERS.put(20, "com.tencent.biz.qqstory.model.DataProviderManager");
    MANAGERS.put(24, "com.tencent.biz.qqstory.model.TroopNickNameManager");
    MANAGERS.put(25, "com.tencent.biz.qqstory.shareGroup.icon.ShareGroupIconManager");
  }
  
  /**
   * Class-level lock, so concurrent first calls still create a single instance.
   */
  public static synchronized SuperManager getInstance()
  {
    if (sInstance == null) {
      sInstance = new SuperManager();
    }
    return sInstance;
  }
  
  public static IManager getManagerById(int id)
  {
    return getInstance().getManager(id);
  }
  
  public IManager getManager(int id)
  {
    IManager manager;
    synchronized (this.managers)
    {
      // the managers belong to the signed-in account: another account's runtime starts afresh
      AppRuntime runtime = QQStoryContext.getAppRuntime();
      // Compared by reference: any different runtime object, null included, tears down the cache.
      // On the very first call the old runtime is null and the map is empty, so only the runtime
      // is recorded.
      if (runtime != this.runtime)
      {
        for (IManager old : this.managers.values()) {
          old.onDestroy();
        }
        this.managers.clear();
        this.runtime = runtime;
      }
      manager = this.managers.get(id);
      // Returns the cached manager, or null when the id has no entry in the table.
      if ((manager != null) || (!MANAGERS.containsKey(id))) {
        return manager;
      }
      try
      {
        // newInstance needs an accessible no-argument constructor. A class that cannot be found or
        // built is logged and gives null with nothing cached, so the next call tries again.
        manager = (IManager)Class.forName(MANAGERS.get(id)).newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        QLog.e("SuperManager", 1, "no manager " + id, e);
        return null;
      }
      // Cached before onInit runs. The monitor is reentrant, so if onInit asks for the same id on
      // this thread it gets this instance instead of a second one.
      this.managers.put(id, manager);
      manager.onInit();
    }
    return manager;
  }
}
