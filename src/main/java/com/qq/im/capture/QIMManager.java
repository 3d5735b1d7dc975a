/*
 * Maps small integer ids to manager class names and builds each manager lazily by reflection. One
 * instance per id is cached in a process-wide singleton. getManager is the only path that creates
 * a manager; findManager and hasManager only look. Creation and lookup share the lock of the
 * managers map, while onInit runs after that lock is released.
 */
package com.qq.im.capture;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

/**
 * The registry of the capture-side managers: getInstance().getManager(id) makes the manager of an
 * id on first use (onInit) and keeps it. Ids whose manager is not in the build give null.
 */
public class QIMManager
{
  /**
   * Ids with no entry here (1, 4, 6 and others) never get a manager.
   */
  private static final HashMap<Integer, String> MANAGERS = new HashMap<Integer, String>();
  private static QIMManager sInstance;
  private final HashMap<Integer, IQIMManager> managers = new HashMap<Integer, IQIMManager>();
  
  static
  {
    MANAGERS.put(2, "com.qq.im.capture.music.QIMMusicConfigManager");
    MANAGERS.put(3, "com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager");
    MANAGERS.put(5, "com.qq.im.capture.data.CaptureComboManager");
    MANAGERS.put(8, "com.qq.im.capture.music.QimMusicPlayer");
    MANAGERS.put(9, "com.qq.im.capture.banner.QIMCaptureBannerManager");
    MANAGERS.put(11, "com.qq.im.capture.friend.QIMFriendManager");
    MANAGERS.put(12, "com.qq.im.capture.paster.QIMInformationPasterManager");
    MANAGERS.put(13, "com.qq.im.profile.cover.QIMCoverConfigManager");
    MANAGERS.put(15, "com.qq.im.activityfeeds.ActivityFeedsManager");
    MANAGERS.put(16, "com.qq.im.capture.data.CaptureTemplateManager");
    MANAGERS.put(17, "com.qq.im.capture.util.CaptureSegmentManager");
    MANAGERS.put(18, "com.qq.im.beginner.BeginnerTaskManager");
    MANAGERS.put(20, "com.qq.im.capture.textmode.TextTemplateManager");
    MANAGERS.put(21, "com.qq.story.interaction.LightQAManager");
    MANAGERS.put(22, "com.qq.friendstory.controller.BestFriendManager");
    MANAGERS.put(23, "com.tencent.mobileqq.activity.aio.paster.AIOPasterConfigManager");
  }
  
  public static synchronized QIMManager getInstance()
  {
    if (sInstance == null) {
      sInstance = new QIMManager();
    }
    return sInstance;
  }
  
  public static IQIMManager get(int id)
  {
    return getInstance().getManager(id);
  }
  
  public static QQAppInterface getAppInterface()
  {
    return (QQAppInterface)BaseApplicationImpl.getApplication().getRuntime();
  }
  
  /** The manager of id if it has been made, else null (nothing is made). */
  public IQIMManager findManager(int id)
  {
    synchronized (this.managers)
    {
      return this.managers.get(id);
    }
  }
  
  public boolean hasManager(int id)
  {
    return findManager(id) != null;
  }
  
  public IQIMManager getManagerById(int id)
  {
    return getManager(id);
  }
  
  public IQIMManager getManager(int id)
  {
    IQIMManager manager;
    synchronized (this.managers)
    {
      manager = this.managers.get(id);
      // Returns the cached manager, or null at once for an id with no class name, so an unknown id
      // neither throws nor gets cached.
      if ((manager != null) || (!MANAGERS.containsKey(id))) {
        return manager;
      }
      try
      {
        // A class that is absent or cannot be instantiated is logged and gives null. Nothing is
        // cached in that case, so the next call for the id tries again.
        manager = (IQIMManager)Class.forName(MANAGERS.get(id)).newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        QLog.e("QIMManager", 1, "no manager " + id, e);
        return null;
      }
      this.managers.put(id, manager);
    }
    // Runs after the lock is released, so a slow init does not block lookups of other ids. It runs
    // once, in the call that made the manager.
    manager.onInit();
    return manager;
  }

}
