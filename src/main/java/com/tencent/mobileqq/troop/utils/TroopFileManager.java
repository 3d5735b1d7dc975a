/*
 * Caches group-file entries per account and group. getManager hands out one shared instance per
 * key, put records entries by file id, and onFileMoved edits the stored entry in place. All access
 * is synchronized.
 */
package com.tencent.mobileqq.troop.utils;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.troop.data.TroopFileInfo;

import java.util.HashMap;
import java.util.Map;

/** One group's files as the app has seen them, by file id; one manager per group and account. */
public class TroopFileManager
{
  /**
   * Keyed by "account_troopUin"; entries are never removed, so a manager lives as long as the
   * process.
   */
  private static final Map<String, TroopFileManager> managers = new HashMap<String, TroopFileManager>();
  public final long troopUin;
  private final Map<String, TroopFileInfo> files = new HashMap<String, TroopFileInfo>();

  private TroopFileManager(long troopUin)
  {
    this.troopUin = troopUin;
  }

  public static synchronized TroopFileManager getManager(QQAppInterface app, long troopUin)
  {
    // With a null app the account part is empty, as in "_123", so all such calls share one manager
    // per group.
    String key = (app == null ? "" : app.getCurrentAccountUin()) + "_" + troopUin;
    TroopFileManager m = managers.get(key);
    if (m == null)
    {
      m = new TroopFileManager(troopUin);
      managers.put(key, m);
    }
    return m;
  }

  public synchronized void put(TroopFileInfo info)
  {
    // A second entry with the same file id replaces the first.
    this.files.put(info.fileId, info);
  }

  public synchronized TroopFileInfo getFileInfo(String fileId)
  {
    return this.files.get(fileId);
  }

  /** The file is now in destFolderId. */
  public synchronized void onFileMoved(String fileId, String destFolderId)
  {
    TroopFileInfo info = this.files.get(fileId);
    if (info != null) {
      // Changes the stored object itself, so anyone holding it from getFileInfo sees the new
      // folder; unknown ids are ignored.
      info.parentId = destFolderId;
    }
  }
}
