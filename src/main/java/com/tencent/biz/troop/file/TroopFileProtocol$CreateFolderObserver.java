/*
 * Result callback of TroopFileProtocol.createFolder. folder is set only when ok is true; errorMsg
 * is set only when the server refused.
 */
package com.tencent.biz.troop.file;

import com.tencent.mobileqq.troop.data.TroopFileInfo;

/** Told whether a group folder was made (the new folder), or why not. */
public abstract class TroopFileProtocol$CreateFolderObserver
{
  public abstract void onResult(boolean ok, TroopFileInfo folder, String errorMsg);
}
